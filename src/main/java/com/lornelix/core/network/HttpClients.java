package com.lornelix.core.network;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.network.v3.interceptors.ApiHostInterceptor;

import filters.MaxLengthFilter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import wl.k_2;

/**
 * Holds one OkHttpClient.Builder that is configured once, when the class is first loaded.
 */
@StabilityInferred(parameters = 0)
public final class HttpClients {

    @k_2
    public static final HttpClients instance = new HttpClients();

    @k_2
    public static final HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.BASIC;

    /**
     * This builder is shared and mutable. Anything a caller adds to it also applies to every
     * client built from it later.
     */
    @k_2
    public static final OkHttpClient.Builder clientBuilder;
    static {
        // The logging interceptor is added last, so it logs each request after the host, cookie,
        // error and length interceptors have handled it.
        final HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(null,1,null);
        logInterceptor.e(loggingLevel);

        clientBuilder = new OkHttpClient.Builder();
            clientBuilder.c(new ApiHostInterceptor());
            clientBuilder.c(new CookieInterceptor());
            clientBuilder.c(new ErrorHandlerInterceptor());
            clientBuilder.c(MaxLengthFilter.filter);
            // All three timeouts share one value: 60 seconds each.
            clientBuilder.k(NetworkDefaults.timeoutMillis, TimeUnit.MILLISECONDS);
            clientBuilder.R0(NetworkDefaults.timeoutMillis, TimeUnit.MILLISECONDS);
            clientBuilder.j0(NetworkDefaults.timeoutMillis, TimeUnit.MILLISECONDS);
            clientBuilder.c(logInterceptor);
    }

    public HttpClients() {

    }

    @k_2
    public final OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }
}
