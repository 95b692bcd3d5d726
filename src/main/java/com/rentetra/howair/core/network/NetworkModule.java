/*
 * Builds Retrofit service implementations for an API described by ApiConfig. createService
 * assembles a new OkHttpClient with its own disk cache and 30-second timeouts. It chains three
 * application interceptors in order: logging, a request rebuild, then an offline check against
 * ConnectivityMonitor. It hands that client to Retrofit with Gson conversion and a coroutine call
 * adapter. The nested interceptor and logger are stateless singletons shared by every client this
 * method builds.
 */
package com.rentetra.howair.core.network;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rentetra.howair.feature.main.config.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    private static final String TAG = NetworkModule.class.getSimpleName();
    public static final NetworkModule instance;

    private NetworkModule() {}

    public static final <T> T createService(Context context, ConnectivityMonitor networkMonitor, ApiConfig config, Class<T> clazz) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(networkMonitor, "networkMonitor");
        Intrinsics.checkParameterIsNotNull(config, "config");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        // The cache directory gets a random name on every call, so two services, even for the same
        // API, never share a cache.
        File cacheFile = new File(context.getCacheDir(), UUID.randomUUID().toString());
        // The size limit is 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB); OkHttp evicts entries
        // beyond it.
        Cache cache = new Cache(cacheFile, 10L * 1024 * 1024);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().cache(cache).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS);
        // At BODY level the interceptor reads and formats full request and response bodies, then
        // passes each line to HttpLogger.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLogger.instance);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(loggingInterceptor);
        // Application interceptors run in the order they are added. The logger and the rebuild
        // therefore run before the offline check below, and the request line is logged before that
        // check can throw.
        clientBuilder.addInterceptor(PassThroughInterceptor.instance);
        // Fails the request early when the device is offline
        clientBuilder.addInterceptor((new Interceptor()
        {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                // Throwing an IOException subclass makes the call fail as an I/O error before any
                // network attempt or cache lookup.
                if (!networkMonitor.isConnected()) {
                    throw new NoConnectivityException();
                }
                return chain.proceed(chain.request());
            }
        }));

        OkHttpClient client = clientBuilder.build();
        // Retrofit rejects a baseURL whose path does not end with "/". The result is a proxy
        // implementing clazz whose calls use this client, Gson for bodies and the coroutine
        // adapter for Deferred return types.
        return new Retrofit.Builder().addConverterFactory((Converter.Factory) GsonConverterFactory.create()).addCallAdapterFactory((CallAdapter.Factory) CoroutineCallAdapterFactory.create()).baseUrl(config.baseURL).client(client).build().create(clazz);
    }

    // Rebuilds the outgoing request and proceeds with it
    static final class PassThroughInterceptor
            implements Interceptor {
        public static final PassThroughInterceptor instance = new PassThroughInterceptor();

        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
          // newBuilder().build() yields an equivalent copy of the request, so this step forwards
          // it unchanged.
          return chain.proceed(chain.request().newBuilder().build());
        }
      }

      // Receives log lines from the logging interceptor and discards them
      static final class HttpLogger
        implements HttpLoggingInterceptor.Logger
      {
      public static final HttpLogger instance = new HttpLogger();

      @Override
      public final void log(String message)
      {
      }
    }

    static {
        instance = new NetworkModule();
    }
}
