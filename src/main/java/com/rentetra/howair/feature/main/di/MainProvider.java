/*
 * Builds the main feature's repository by hand. It creates a MainApi network service from a base
 * URL that comes from native code, and joins it with an address source to form the remote
 * PlaceRepository. It wraps the database's PlaceDao as a LocalPlaceSource and combines the two
 * sources in a DefaultMainRepository. Each call makes a new NetworkHelper, ApiConfig and
 * repositories; the address source and database come from ServiceProvider.
 */
package com.rentetra.howair.feature.main.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rentetra.howair.di.ServiceProvider;
import com.rentetra.howair.location.AddressSource;
import com.rentetra.howair.core.network.ConnectivityMonitor;
import com.rentetra.howair.core.network.NetworkHelper;
import com.rentetra.howair.core.network.NetworkModule;
import com.rentetra.howair.feature.main.config.ApiConfig;
import com.rentetra.howair.feature.main.data.DefaultMainRepository;
import com.rentetra.howair.feature.main.data.LocalPlaceSource;
import com.rentetra.howair.feature.main.data.LocalPlaceSourceImpl;
import com.rentetra.howair.feature.main.data.MainApi;
import com.rentetra.howair.feature.main.data.PlaceDao;
import com.rentetra.howair.feature.main.data.PlaceRepository;
import com.rentetra.howair.feature.main.data.PlaceRepositoryImpl;
import com.rentetra.howair.jni.JniHelper;

public final class MainProvider {
   public static final MainProvider INSTANCE = new MainProvider();

   private MainProvider() {
   }

   public static DefaultMainRepository provideMainRepository(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      ConnectivityMonitor connectivityMonitor = new NetworkHelper(context);
      String baseUrl = JniHelper.baseURL();
      // Throws at once if the native code returns a null URL, before any service is created.
      Intrinsics.checkExpressionValueIsNotNull(baseUrl, "JniHelper.baseURL()");
      MainApi mainApi = NetworkModule.createService(context, connectivityMonitor, new ApiConfig(baseUrl), MainApi.class);
      AddressSource addressSource = ServiceProvider.getAddressSource(context);
      // The remote repository combines API calls with address lookup.
      PlaceRepository placeRepository = new PlaceRepositoryImpl(mainApi, addressSource);
      PlaceDao placeDao = ServiceProvider.getDatabase(context).placeDao();
      // The local source only reads and writes through the shared database's DAO.
      LocalPlaceSource localPlaceSource = new LocalPlaceSourceImpl(placeDao);
      return new DefaultMainRepository(placeRepository, localPlaceSource);
   }
}
