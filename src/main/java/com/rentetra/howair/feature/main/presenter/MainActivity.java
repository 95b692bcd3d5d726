/*
 * Drives the main air-quality screen. onCreate wires the use cases into a MainPresenter, then
 * onResume either shows the location-permission view or starts SmartLocation updates. Each
 * location fix flows through onLocationUpdated into loadPlaceByLocation. Its Result either picks
 * an overlay view (no internet, not found or location unavailable) or hands the Place to
 * PlaceObserver through showPlace. Overlay views live in ViewStubs that are inflated on first use
 * and afterwards only shown or hidden, and the package's listener classes reach these fields
 * through the static accessors. Location updates stop in onStop and start again from onResume.
 */
package com.rentetra.howair.feature.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.material.snackbar.Snackbar;
import com.rentetra.howair.R;
import com.rentetra.howair.calculation.Calculator;
import com.rentetra.howair.ui.base.BaseActivity;
import com.rentetra.howair.core.network.ConnectivityMonitor;
import com.rentetra.howair.core.network.NetworkHelper;
import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.core.ui.SnackbarHelper;
import com.rentetra.howair.feature.main.config.MyLocation;
import com.rentetra.howair.feature.main.config.Place;
import com.rentetra.howair.feature.main.data.PlaceSource;
import com.rentetra.howair.feature.main.di.MainProvider;
import com.rentetra.howair.feature.main.domain.AddressUseCase;
import com.rentetra.howair.feature.main.domain.AqiLevelUseCase;
import com.rentetra.howair.feature.main.domain.DefaultGetAddressUseCase;
import com.rentetra.howair.feature.main.domain.DefaultGetPlaceByLocationUseCase;
import com.rentetra.howair.feature.main.domain.DistanceUseCase;
import com.rentetra.howair.feature.main.domain.DistanceUseCaseImpl;
import com.rentetra.howair.feature.main.domain.ObservePlaceUseCase;
import com.rentetra.howair.feature.main.domain.PlaceListUseCase;
import com.rentetra.howair.feature.main.domain.PlaceListUseCaseImpl;
import com.rentetra.howair.jni.JniHelper;

import io.nlopez.smartlocation.OnActivityUpdatedListener;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * The activity receives both SmartLocation callbacks itself, so requestLocation passes this as the
 * listener for location and activity updates.
 */
public final class MainActivity extends BaseActivity implements OnActivityUpdatedListener, OnLocationUpdatedListener {
   /**
    * Built in onCreate through MainViewModelFactory; every Result LiveData the screen observes
    * comes from it.
    */
   private MainPresenter viewModel;
   /**
    * These overlay fields stay null until their ViewStub is inflated. After inflation the stub is
    * no longer in the layout, so later code only changes the view's visibility.
    */
   private View viewNoInternet;
   private View viewLocationPermission;
   private View viewLocationUnavailable;
   private View viewPlaceholder;
   private View viewNotFound;
   private Snackbar snackbar;
   /**
    * Passed with the location-settings intent; onActivityResult only logs the codes that come
    * back.
    */
   private final int requestCodeLocationSettings = 789;
   /**
    * Lazily created map from view id to the view found for it, filled by findCachedView.
    */
   private HashMap cachedViews;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main);
      Context context = (Context)this;
      // Created once here; onBackPressed later shows it as the exit prompt.
      this.snackbar = SnackbarHelper.createSnackbar(context, this.findViewById(android.R.id.content));
      AqiLevelUseCase aqiLevelUseCase = (AqiLevelUseCase)(new AqiLevelUseCase());
      // The string from JniHelper is handed to DefaultGetPlaceByLocationUseCase as its first
      // argument.
      String placeUrl = JniHelper.airVisualApi();
      PlaceSource placeSource = (PlaceSource)MainProvider.provideMainRepository(context);
      PlaceListUseCase placeListUseCase = (PlaceListUseCase)(new PlaceListUseCaseImpl(placeSource));
      Calculator calculator = new Calculator();
      DistanceUseCase distanceUseCase = (DistanceUseCase)(new DistanceUseCaseImpl(calculator));
      PlaceSource addressSource = (PlaceSource)MainProvider.provideMainRepository(context);
      AddressUseCase addressUseCase = (AddressUseCase)(new DefaultGetAddressUseCase(addressSource));
      // The place lookup combines the place list, distance calculation and address lookup use
      // cases built above.
      ObservePlaceUseCase getPlaceByLocationUseCase = (ObservePlaceUseCase)(new DefaultGetPlaceByLocationUseCase(placeUrl, placeListUseCase, distanceUseCase, addressUseCase));
      MainViewModelFactory factory = new MainViewModelFactory(aqiLevelUseCase, getPlaceByLocationUseCase);
      // ViewModelProviders returns the MainPresenter already stored for this activity if there is
      // one, so the factory only builds a new presenter the first time, and the presenter outlives
      // configuration changes.
      ViewModel model = ViewModelProviders.of((FragmentActivity)this, (ViewModelProvider.Factory)factory).get(MainPresenter.class);
      this.viewModel = (MainPresenter)model;
      ((SwipeRefreshLayout)this.findCachedView(R.id.swipeRefreshLayout)).setColorSchemeColors(new int[]{Color.parseColor("#4183D7"), Color.parseColor("#F62459"), Color.parseColor("#03C9A9"), Color.parseColor("#F4D03F")});
      ((SwipeRefreshLayout)this.findCachedView(R.id.swipeRefreshLayout)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            ProgressBar progressBar = (ProgressBar)MainActivity.this.findCachedView(R.id.progressBar);
            // 0 is View.VISIBLE. The progress bar becomes the loading indicator, which is why the
            // swipe spinner is stopped straight away.
            progressBar.setVisibility(0);
            SwipeRefreshLayout layout = (SwipeRefreshLayout)MainActivity.this.findCachedView(R.id.swipeRefreshLayout);
            layout.setRefreshing(false);
            // The presenter is refreshed first; requestLocation then asks for a new fix that leads
            // back to loadPlaceByLocation.
            MainActivity.getViewModel(MainActivity.this).refresh();
            MainActivity.this.requestLocation();
         }
      }));
      // Inflated at start so that every result handler has a placeholder to hide;
      // getViewPlaceholder exposes it to PermissionResultListener.
      if (this.viewPlaceholder == null) {
         this.viewPlaceholder = ((ViewStub)this.findViewById(R.id.viewStuPlaceholder)).inflate();
      }

      ((AppCompatImageView)this.findCachedView(R.id.ivShare)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            Activity activity = (Activity)MainActivity.this;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // The shared text is a fixed string, sent through the system chooser titled by the
            // share_to resource.
            intent.putExtra("android.intent.extra.TEXT", "Hello");
            intent.setType("text/plain");
            activity.startActivity(Intent.createChooser(intent, activity.getResources().getText(R.string.share_to)));
         }
      }));
      // Ads are initialised with the app id from resources before the banner request is loaded.
      MobileAds.initialize(context, this.getString(R.string.admob_app_id));
      AdRequest adRequest = (new AdRequest.Builder()).build();
      ((AdView)this.findCachedView(R.id.adView)).loadAd(adRequest);
   }

   /**
    * These static accessors let the anonymous observers and the package's listener classes reach
    * the private fields and methods of a given activity.
    */
   public static final MainPresenter getViewModel(MainActivity activity) {
      return activity.viewModel;
   }

   /**
    * calculateAqi yields a LiveData of AirQualityLevel results. PlaceObserver keeps the Place so
    * it can show the AQI number and address next to the level.
    */
   public static final void showPlace(MainActivity activity, Place place) {
      activity.viewModel.calculateAqi(place).observe((LifecycleOwner)activity, (Observer)(new PlaceObserver(activity, place)));
   }

   public static final void showNoInternet(MainActivity activity, MyLocation location) {
      activity.showNoInternet(location);
   }

   @Override
   public final void onResume() {
      super.onResume();
      Context context = (Context)this;
      // The permission view appears only when both fine and coarse location are denied; if either
      // is granted, the activity goes straight to requestLocation.
      if (ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
         ProgressBar progressBar = (ProgressBar)this.findCachedView(R.id.progressBar);
         // 8 is View.GONE.
         progressBar.setVisibility(8);
         if (this.viewPlaceholder != null) {
            this.viewPlaceholder.setVisibility(8);
         }

         if (this.viewLocationPermission == null) {
            ViewStub stub = (ViewStub)this.findViewById(R.id.viewStubLocationPermission);
            // After inflate, the ViewStub is replaced in the layout, so findViewById on its id
            // would return null on a later call. Keeping the inflated view in the field avoids
            // that.
            this.viewLocationPermission = stub != null ? stub.inflate() : null;
         } else {
            this.viewLocationPermission.setVisibility(0);
         }

         if (this.viewLocationPermission != null) {
            AppCompatButton button = (AppCompatButton)this.viewLocationPermission.findViewById(R.id.btnApprove);
            if (button != null) {
               // A new listener is attached on every resume while permission is missing, replacing
               // the one set before on the same button.
               button.setOnClickListener((View.OnClickListener)(new PermissionClickListener(this)));
            }
         }
      } else {
         this.requestLocation();
      }

   }

   // The first back press shows the snackbar; pressing back while it is shown leaves the screen.
   @Override
   public final void onBackPressed() {
      if (this.snackbar != null && this.snackbar.isShown()) {
         super.onBackPressed();
         return;
      }

      if (this.snackbar != null) {
         this.snackbar.show();
      }

   }

   public static final void showLocationUnavailable(MainActivity activity) {
      activity.showLocationUnavailable();
   }

   public static final View getViewLocationPermission(MainActivity activity) {
      return activity.viewLocationPermission;
   }

   /**
    * Used by PermissionResultListener and RetryClickListener. It asks for a fresh fix rather than
    * reusing the last location.
    */
   public static final void refreshPlace(MainActivity activity) {
      activity.requestLocation();
   }

   public static final View getViewPlaceholder(MainActivity activity) {
      return activity.viewPlaceholder;
   }

   public static final int getRequestCode(MainActivity activity) {
      return activity.requestCodeLocationSettings;
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Location and activity updates stop while the screen is not visible, and onResume starts
      // them again.
      SmartLocation.with((Context)this).location().stop();
      SmartLocation.with((Context)this).activity().stop();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only logs. The lookup starts again because returning from the settings screen triggers
      // onResume, which calls requestLocation when permission is held.
      Log.i("resultCode", "requestCode: " + requestCode + ", resultCode: " + resultCode);
   }

   public static final void loadPlaceByLocation(MainActivity activity, MyLocation myLocation) {
      activity.loadPlaceByLocation(myLocation);
   }

   private final void loadPlaceByLocation(final MyLocation myLocation) {
      Log.i("getPlaceByLocation", String.valueOf(myLocation));
      Context context = (Context)this;
      // Connectivity is checked before each lookup; without a connection, the no-internet view
      // shows and no request is made.
      ConnectivityMonitor monitor = (ConnectivityMonitor)(new NetworkHelper(context));
      if (monitor.isConnected()) {
         if (this.viewNoInternet != null) {
            // 4 is View.INVISIBLE, which hides earlier error views while keeping their space in
            // the layout.
            this.viewNoInternet.setVisibility(4);
         }

         if (this.viewLocationUnavailable != null) {
            this.viewLocationUnavailable.setVisibility(4);
         }

         if (this.viewNotFound != null) {
            this.viewNotFound.setVisibility(4);
         }

         // Whatever the result, the observer first hides the progress bar and placeholder, then
         // maps the result to a view.
         this.viewModel.getPlaceByLocation(myLocation).observe((LifecycleOwner)this, (Observer)(new Observer() {
            @Override
            public final void onChanged(Object value) {
               Result result = (Result)value;
               ProgressBar progressBar = (ProgressBar)MainActivity.this.findCachedView(R.id.progressBar);
               progressBar.setVisibility(8);
               View placeholder = MainActivity.getViewPlaceholder(MainActivity.this);
               if (placeholder != null) {
                  placeholder.setVisibility(8);
               }

               // NetworkError shows the no-internet view with this same location for retry, and
               // Success passes the Place to showPlace. NotFound, Timeout, Empty, RequestTimeout,
               // ClientError, ServerError and OtherError all show the not-found view. Any other
               // result leaves the screen with only the progress bar and placeholder hidden.
               if (result instanceof Result.NetworkError) {
                  MainActivity.showNoInternet(MainActivity.this, myLocation);
               } else {
                  if (result instanceof Result.Success) {
                     MainActivity.showPlace(MainActivity.this, (Place)((Result.Success)result).data);
                     return;
                  }

                  // Timeout, Empty and RequestTimeout are compared by equals against their single
                  // instances, while the other results are checked by type.
                  if (!(result instanceof Result.NotFound) && !Objects.equals(result, Result.Timeout.instance) && !Objects.equals(result, Result.Empty.instance) && !Objects.equals(result, Result.RequestTimeout.instance)) {
                     if (result instanceof Result.ClientError) {
                        MainActivity.showNotFound(MainActivity.this);
                     } else if (result instanceof Result.ServerError) {
                        MainActivity.showNotFound(MainActivity.this);
                     } else if (result instanceof Result.OtherError) {
                        MainActivity.showNotFound(MainActivity.this);
                     }

                     return;
                  }

                  MainActivity.showNotFound(MainActivity.this);
               }

            }
         }));
      } else {
         this.showNoInternet(myLocation);
      }

   }

   /**
    * A blue status bar marks the no-internet state.
    */
   private final void showNoInternet(final MyLocation myLocation) {
      this.setStatusBarColor(R.color.colorBlue);
      if (this.viewPlaceholder != null) {
         this.viewPlaceholder.setVisibility(8);
      }

      // The first call inflates the stub; later calls only make the view visible again.
      if (this.viewNoInternet == null) {
         ViewStub stub = (ViewStub)this.findViewById(R.id.viewStubNoInternet);
         this.viewNoInternet = stub != null ? stub.inflate() : null;
      } else {
         this.viewNoInternet.setVisibility(0);
      }

      if (this.viewNoInternet != null) {
         AppCompatButton button = (AppCompatButton)this.viewNoInternet.findViewById(R.id.btnRetry);
         if (button != null) {
            button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  // Retry reuses the captured location instead of asking for a new fix, and
                  // loadPlaceByLocation checks connectivity again.
                  MainActivity.this.loadPlaceByLocation(myLocation);
               }
            }));
         }
      }

      ProgressBar progressBar = (ProgressBar)this.findCachedView(R.id.progressBar);
      progressBar.setVisibility(8);
   }

   /**
    * An orange status bar marks this state. Unlike the no-internet retry, this retry goes through
    * RetryClickListener to requestLocation and so gets a new fix.
    */
   public static final void showNotFound(MainActivity activity) {
      activity.setStatusBarColor(R.color.colorOrange);
      ProgressBar progressBar = (ProgressBar)activity.findCachedView(R.id.progressBar);
      progressBar.setVisibility(8);
      if (activity.viewPlaceholder != null) {
         activity.viewPlaceholder.setVisibility(8);
      }

      if (activity.viewNotFound == null) {
         ViewStub stub = (ViewStub)activity.findViewById(R.id.viewStuNotFound);
         activity.viewNotFound = stub != null ? stub.inflate() : null;
      } else {
         activity.viewNotFound.setVisibility(0);
      }

      if (activity.viewNotFound != null) {
         AppCompatButton button = (AppCompatButton)activity.viewNotFound.findViewById(R.id.btnNotFoundRetry);
         if (button != null) {
            button.setOnClickListener((View.OnClickListener)(new RetryClickListener(activity)));
         }
      }

   }

   private final void requestLocation() {
      Context context = (Context)this;
      // When this check returns false, no updates are started and the location-unavailable view is
      // shown instead.
      boolean available = SmartLocation.with(context).location().state().a();
      if (available) {
         io.nlopez.smartlocation.a.b.a_2 provider = new io.nlopez.smartlocation.a.b.a_2();
         provider.c();
         // A new SmartLocation with logging is built for each request, and both location and
         // activity updates report back to this activity.
         SmartLocation smartLocation = (new SmartLocation.Builder(context)).logging(true).build();
         smartLocation.location(provider).start((OnLocationUpdatedListener)this);
         smartLocation.activity().start((OnActivityUpdatedListener)this);
      } else {
         this.showLocationUnavailable();
      }

   }

   /**
    * A pink status bar marks this state. It is also reached from PlaceObserver when the level
    * lookup fails and from onLocationUpdated on a null location.
    */
   private final void showLocationUnavailable() {
      this.setStatusBarColor(R.color.colorPink);
      ProgressBar progressBar = (ProgressBar)this.findCachedView(R.id.progressBar);
      progressBar.setVisibility(8);
      if (this.viewPlaceholder != null) {
         this.viewPlaceholder.setVisibility(8);
      }

      if (this.viewLocationUnavailable == null) {
         ViewStub stub = (ViewStub)this.findViewById(R.id.viewStubLocationUnavailable);
         this.viewLocationUnavailable = stub != null ? stub.inflate() : null;
      } else {
         this.viewLocationUnavailable.setVisibility(0);
      }

      if (this.viewLocationUnavailable != null) {
         AppCompatButton button = (AppCompatButton)this.viewLocationUnavailable.findViewById(R.id.btnOpenLocation);
         if (button != null) {
            button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                  // Opens the system location settings; see onActivityResult and onResume for what
                  // happens on return.
                  MainActivity.this.startActivityForResult(intent, MainActivity.getRequestCode(MainActivity.this));
               }
            }));
         }
      }

   }

   @Override
   public final void onActivityUpdated(DetectedActivity activity) {
      // Activity updates are only logged and do not change the screen. For type 3 with confidence
      // 80, the log reads "activity: Activity still with 80% confidence".
      if (activity != null) {
         String format = "Activity %s with %d%% confidence";
         Object[] args = new Object[]{null, null};
         String activityName;
         switch(activity.getType()) {
         case 0:
            activityName = "in_vehicle";
            break;
         case 1:
            activityName = "on_bicycle";
            break;
         case 2:
            activityName = "on_foot";
            break;
         case 3:
            activityName = "still";
            break;
         case 4:
         // Type 4 and any type not listed share the name "unknown".
         default:
            activityName = "unknown";
            break;
         case 5:
            activityName = "tilting";
         }

         args[0] = activityName;
         args[1] = activity.getConfidence();
         String message = String.format(format, Arrays.copyOf(args, args.length));
         Log.i("p0", "activity: " + message);
      }

   }

   @Override
   public final void onLocationUpdated(Location location) {
      // A null fix counts as location unavailable; otherwise the coordinates are wrapped in
      // MyLocation and looked up.
      if (location != null) {
         double lat = location.getLatitude();
         double lng = location.getLongitude();
         this.loadPlaceByLocation(new MyLocation(lat, lng));
      } else {
         this.showLocationUnavailable();
      }

   }

   @Override
   public final View findCachedView(int id) {
      // If findViewById returns null, null is stored. A null entry counts as a miss, so the next
      // call searches again.
      if (this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View view = (View)this.cachedViews.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.cachedViews.put(id, view);
      }

      return view;
   }
}
