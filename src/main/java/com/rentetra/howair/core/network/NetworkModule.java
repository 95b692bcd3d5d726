package com.rentetra.howair.core.network;

import a.d.b.c;

import android.content.Context;

import com.rentetra.howair.feature.main.config.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.a.a_2;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.x;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    private static final String TAG = NetworkModule.class.getSimpleName();
    public static final NetworkModule instance;

    private NetworkModule() {}

    public static final <T> T createService(Context context, ConnectivityMonitor networkMonitor, ApiConfig config, Class<T> clazz) {
        c.b(context, "context");
        c.b(networkMonitor, "networkMonitor");
        c.b(config, "config");
        c.b(clazz, "clazz");
        // Each call gets a new, randomly named path under the app cache directory, so services
        // built by separate calls never share it.
        File cacheFile = new File(context.getCacheDir(), UUID.randomUUID().toString());
        okhttp3.c cache = new okhttp3.c(cacheFile);
        okhttp3.x.a_2 clientBuilder = new okhttp3.x.a_2().a((okhttp3.c) cache).c(TimeUnit.SECONDS).b(TimeUnit.SECONDS).a(TimeUnit.SECONDS);
        a_2 loggingInterceptor = new a_2((a_2.b_2) HttpLogger.instance);
        loggingInterceptor.a(a_2.a_3.d);
        // Interceptors run in the order added: logging, then PassThroughInterceptor, then the
        // connectivity check.
        clientBuilder.a((u) loggingInterceptor);
        clientBuilder.a((u)PassThroughInterceptor.instance);
        // Fails the request early when the device is offline
        clientBuilder.a((u)(new u()
        {
            @Override
            public final ac a(u.a_2 chain) throws IOException {
                // Checked on every request, not once at build time, so connectivity changes after
                // creation are seen.
                if (!networkMonitor.isConnected()) {
                    throw new NoConnectivityException();
                }
                return chain.a(chain.a());
            }
        }));

        okhttp3.x client = clientBuilder.a();
        com.a.a.a.a.a.a_2.b_2 callAdapterFactoryHolder = com.a.a.a.a.a.a_2.a_5;
        // baseURL comes straight from config, and Retrofit's builder rejects it if it cannot be
        // parsed as an HTTP URL.
        return new Retrofit.Builder().addConverterFactory((Converter.Factory) GsonConverterFactory.create()).addCallAdapterFactory((CallAdapter.Factory) new com.a.a.a.a.a.a_2((byte) 0)).baseUrl(config.baseURL).client(client).build().create(clazz);
    }

    // Rebuilds the outgoing request and proceeds with it
    static final class PassThroughInterceptor
            implements u {
        public static final PassThroughInterceptor instance = new PassThroughInterceptor();

        @Override
        public final ac a(u.a_2 chain) throws IOException {
          // Sends a rebuilt copy of the request, not the original object.
          return chain.a(chain.a().a().a());
        }
      }

      // Receives log lines from the logging interceptor and discards them
      static final class HttpLogger
        implements a_2.b_2
      {
      public static final HttpLogger instance = new HttpLogger();

      @Override
      public final void a(String message)
      {
        // The message is never used.
        NetworkModule module = NetworkModule.instance;
      }
    }

    static {
        // Set once when the class loads. The constructor is private, so this is the only instance.
        instance = new NetworkModule();
    }
}
