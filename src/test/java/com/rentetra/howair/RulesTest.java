/*
 * Checks the app's rules one unit at a time, calling use cases, the network wrapper, the DAO and
 * the geocoder source directly instead of going through the screen. Kotlin suspend functions are
 * called from Java by passing a lambda that takes a scope and a continuation to runBlocking or
 * launch. The places server and geocoder from AppTestSupport supply the answers, and changing code
 * and places between calls chooses each response.
 */
package com.rentetra.howair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Location;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rentetra.howair.calculation.Calculator;
import com.rentetra.howair.core.domain.UseCase2;
import com.rentetra.howair.core.network.NetworkModule;
import com.rentetra.howair.core.network.SafeApiCallKt;
import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.database.AppDatabase;
import com.rentetra.howair.feature.main.config.ApiConfig;
import com.rentetra.howair.feature.main.config.Coordinates;
import com.rentetra.howair.feature.main.config.GoodLevel;
import com.rentetra.howair.feature.main.config.ModerateLevel;
import com.rentetra.howair.feature.main.config.MyLocation;
import com.rentetra.howair.feature.main.config.PairLocation;
import com.rentetra.howair.feature.main.config.Place;
import com.rentetra.howair.feature.main.config.UnhealthyLevel;
import com.rentetra.howair.feature.main.config.VeryGoodLevel;
import com.rentetra.howair.feature.main.config.VeryUnhealthyLevel;
import com.rentetra.howair.feature.main.data.MainApi;
import com.rentetra.howair.feature.main.data.PlaceDao;
import com.rentetra.howair.feature.main.domain.AddressUseCase;
import com.rentetra.howair.feature.main.domain.AqiLevelUseCase;
import com.rentetra.howair.feature.main.domain.DefaultGetPlaceByLocationUseCase;
import com.rentetra.howair.feature.main.domain.DistanceUseCaseImpl;
import com.rentetra.howair.feature.main.domain.PlaceListUseCase;
import com.rentetra.howair.host.HostGeocoder;
import com.rentetra.howair.location.GeocoderAddressSource;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Test;

import retrofit2.Response;

/** The rules the screens rest on. */
public class RulesTest extends AppTestSupport {

  @Test
  public void aqiBandsTakeTheirUpperEdgeAndMissingCountsAsZero() {
    AqiLevelUseCase levels = new AqiLevelUseCase();
    // Each pair holds an aqi and the level it must map to. The edges 25/26, 50/51, 100/101 and
    // 200/201 show that each band includes its upper bound, and a null aqi falls in the lowest
    // band, like 0.
    Object[][] cases = {{0, VeryGoodLevel.class}, {25, VeryGoodLevel.class}, {26, GoodLevel.class},
        {50, GoodLevel.class}, {51, ModerateLevel.class}, {100, ModerateLevel.class},
        {101, UnhealthyLevel.class}, {200, UnhealthyLevel.class}, {201, VeryUnhealthyLevel.class},
        {null, VeryGoodLevel.class}};
    for (Object[] c : cases) {
      Place place = new Place("p", (Integer) c[0], new Coordinates(0, 0), null, null);
      assertEquals("aqi " + c[0], c[1], levels.execute(place).getClass());
    }
    assertEquals("คุณภาพดีมาก", levels.execute(new Place("p", 25, new Coordinates(0, 0), null, null)).getLabel());
  }

  @Test
  public void useCaseRunsExecuteOffTheMainThread() throws Exception {
    // execute reports whether it runs on the main looper, and the expected result is false, so
    // invoke must move execute off the main thread even when launched on Dispatchers.Main.
    UseCase2<Object, Boolean> onMainThread = new UseCase2<Object, Boolean>() {
      @Override
      public Boolean execute(Object input) {
        return Looper.myLooper() == Looper.getMainLooper();
      }
    };
    MutableLiveData<Result<Boolean>> result = new MutableLiveData<>();
    // The lambda adapts invoke to a suspend block; invoke delivers its Result into the LiveData
    // instead of returning it.
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
        (scope, continuation) -> onMainThread.invoke(null, result, continuation));
    // The value arrives from another thread, so the main looper is pumped until a Success appears.
    waitUntil(() -> result.getValue() instanceof Result.Success);
    assertEquals(false, ((Result.Success<Boolean>) result.getValue()).data);
  }

  @Test
  public void distanceIsInKilometresAndZeroForTheSamePoint() {
    DistanceUseCaseImpl distance = new DistanceUseCaseImpl(new Calculator());
    // One degree of longitude on the equator is about 111.19 km, which matches a sphere of radius
    // 6371 km (2π × 6371 / 360 ≈ 111.19), so the result is in kilometres, within a tolerance of
    // 0.01.
    assertEquals(111.19, distance.execute(new PairLocation(at(0, 0), at(0, 1))), 0.01);
    assertEquals(0.0, distance.execute(new PairLocation(at(13.75, 100.5), at(13.75, 100.5))), 0.0);
  }

  @Test
  public void safeApiCallMapsResponsesAndFailures() throws Exception {
    // The lambda returning true is the connectivity check, so requests go out, and ApiConfig
    // points the base URL at the local server.
    MainApi api = NetworkModule.createService(app, () -> true, new ApiConfig(server.url("/").toString()), MainApi.class);
    // The status codes map as follows: 204 to Empty, 401 to RequestTimeout, 404 to ClientError,
    // 500 to ServerError and 300 to OtherError.
    int[] codes = {204, 401, 404, 500, 300};
    Class<?>[] expected = {Result.Empty.class, Result.RequestTimeout.class, Result.ClientError.class,
        Result.ServerError.class, Result.OtherError.class};
    for (int i = 0; i < codes.length; i++) {
      code = codes[i];
      // Each code is sent with an empty body, so only the status decides the result.
      places = "";
      assertEquals("code " + code, expected[i], call(api.getPlaceByLocation("/places")).getClass());
    }
    // A deferred that failed with SocketTimeoutException becomes the Timeout singleton without any
    // request being made.
    assertSame(Result.Timeout.instance, call(failed(new SocketTimeoutException())));

    // When the connectivity check returns false, the call yields NetworkError and the request
    // count stays the same, so nothing reached the server.
    MainApi offline = NetworkModule.createService(app, () -> false, new ApiConfig(server.url("/").toString()), MainApi.class);
    int requests = server.getRequestCount();
    assertSame(Result.NetworkError.instance, call(offline.getPlaceByLocation("/places")));
    assertEquals(requests, server.getRequestCount());
  }

  @Test
  public void useCaseMapsAnEmptyListAndFailures() throws Exception {
    Throwable cause = new Throwable("cause");
    // An empty list becomes NotFound; network and timeout failures pass through as the same
    // singletons; server and client errors keep their cause; and Empty becomes OtherError.
    assertSame(Result.NotFound.instance, nearest(new Result.Success<>(Collections.<Place>emptyList())));
    assertSame(Result.NetworkError.instance, nearest(Result.NetworkError.instance));
    assertSame(Result.Timeout.instance, nearest(Result.Timeout.instance));
    assertSame(cause, ((Result.ServerError) nearest(new Result.ServerError<>(cause))).exception);
    assertSame(cause, ((Result.ClientError) nearest(new Result.ClientError<>(cause))).exception);
    assertEquals(Result.OtherError.class, nearest(Result.Empty.instance).getClass());
  }

  @Test
  public void placeDaoReplacesOnTheSameIdAndKeepsANullAqi() {
    // Uses the real app database, which setup cleared and teardown closes.
    PlaceDao dao = AppDatabase.Companion.getDatabase(app).placeDao();
    Place first = new Place("a", 10, new Coordinates(1, 2), "station", "A");
    Place second = new Place("b", null, new Coordinates(3, 4), null, null);
    dao.accept(first, second);
    assertEquals(Arrays.asList(first, second), dao.getAllPlaces());

    Place replaced = new Place("a", 99, new Coordinates(5, 6), "station", "A2");
    // A second insert with id a replaces the first row instead of adding one, so the count stays
    // at 2, and the null aqi of the second place is stored as null, not 0.
    dao.accept(replaced);
    List<Place> stored = dao.getAllPlaces();
    assertEquals(2, stored.size());
    assertTrue(stored.contains(replaced));
    assertNull(stored.get(stored.indexOf(second)).aqi);
  }

  @Test
  public void addressLinesAreJoinedAndAFailedLookupGivesEmpty() {
    Address address = new Address(new Locale("th"));
    address.setAddressLine(0, "A");
    address.setAddressLine(1, "B");
    HostGeocoder.setAddresses(Collections.singletonList(address));
    GeocoderAddressSource source = new GeocoderAddressSource(app);
    // Each address line is followed by a newline, including the last, so the lines A and B give
    // A\nB\n.
    assertEquals("A\nB\n", source.getAddress(at(13.75, 100.5), new Locale("TH")));

    HostGeocoder.setFailure(new IOException("service unavailable"));
    // A geocoder IOException becomes an empty string instead of propagating.
    assertEquals("", source.getAddress(at(13.75, 100.5), new Locale("TH")));
  }

  private static Location at(double latitude, double longitude) {
    Location location = new Location("gps");
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    return location;
  }

  private static <T> Deferred<T> failed(Throwable throwable) {
    // A deferred completed exceptionally models a request that failed before any response arrived.
    kotlinx.coroutines.CompletableDeferred<T> deferred = CompletableDeferredKt.CompletableDeferred(null);
    deferred.completeExceptionally(throwable);
    return deferred;
  }

  private static Result<?> call(Deferred<? extends Response<List<Place>>> deferred) throws InterruptedException {
    // The cast only narrows the wildcard so the argument matches the parameter type of
    // safeApiCall; the object itself is unchanged.
    @SuppressWarnings("unchecked")
    Deferred<Response<List<Place>>> typed = (Deferred<Response<List<Place>>>) deferred;
    // runBlocking runs the suspend call on this thread and returns its result.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> SafeApiCallKt.safeApiCall(typed, continuation));
  }

  private Result<Place> nearest(Result<?> places) throws InterruptedException {
    // The stubs return their values directly, which a Java implementation of a suspend method may
    // do instead of suspending, so the use case under test receives them at once.
    PlaceListUseCase list = new PlaceListUseCase() {
      @Override
      public Object execute(String url, Continuation<? super Result<? extends List<? extends Place>>> continuation) {
        return places;
      }
    };
    AddressUseCase address = new AddressUseCase() {
      @Override
      public Object execute(Location location, Continuation<? super String> continuation) {
        // An empty address keeps the geocoder out of these checks.
        return "";
      }
    };
    DefaultGetPlaceByLocationUseCase useCase = new DefaultGetPlaceByLocationUseCase("/places", list,
        new DistanceUseCaseImpl(new Calculator()), address);
    LiveData<Result<Place>> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> useCase.execute(new MyLocation(HERE[0], HERE[1]), continuation));
    // Running the main looper delivers any value posted to the LiveData before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    return result.getValue();
  }
}
