/*
 * Configures one static, shared OkHttpClient.Builder with the app's interceptors and timeouts, and
 * hands out the builder itself rather than a built client. Because the builder is mutable and
 * shared, anything one caller adds to it also appears in clients built from it afterwards.
 */
package com.lornelix.core.network;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.network.v3.interceptors.ApiHostInterceptor;

import filters.MaxLengthFilter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HttpClients {

    @NotNull
    public static final HttpClients instance = new HttpClients();

    @NotNull
    public static final HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.BASIC;

    @NotNull
    public static final OkHttpClient.Builder clientBuilder;
    static {
        final HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(loggingLevel);

        clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(new ApiHostInterceptor());
            clientBuilder.addInterceptor(new SetCookiesInterceptor());
            clientBuilder.addInterceptor(new ErrorHandlerInterceptor());
            clientBuilder.addInterceptor(MaxLengthFilter.filter);
            // NetworkDefaults.timeoutMillis is 60,000, so connect, read and write each get one
            // minute.
            clientBuilder.connectTimeout(NetworkDefaults.timeoutMillis, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(NetworkDefaults.timeoutMillis, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(NetworkDefaults.timeoutMillis, TimeUnit.MILLISECONDS);
            // Application interceptors run in the order added, so the logger, added last, sees the
            // request after the four above have changed it.
            clientBuilder.addInterceptor(logInterceptor);
    }

    public HttpClients() {

    }

    @NotNull
    public final OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }
}
