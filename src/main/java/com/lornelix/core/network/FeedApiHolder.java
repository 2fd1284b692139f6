/*
 * Builds one Retrofit instance for the feed endpoint when the class is initialized. It is backed
 * by an OkHttpClient whose only non-default setting is a one-minute read timeout. Both are static,
 * so every getRetrofit call shares them.
 */
package com.lornelix.core.network;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class FeedApiHolder {

    @NotNull
    public static final FeedApiHolder instance = new FeedApiHolder();

    public FeedApiHolder() {

    }

    @NotNull
    public static final OkHttpClient client;
    static {
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(1, TimeUnit.MINUTES);
        client = clientBuilder.build();
    }

    @NotNull
    public static final Retrofit retrofit;
    static {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(FeedUrls.feedUrl);
        // Static initializers run in textual order, so the client block above has already set
        // client here; moving this block above it would pass a null client.
        builder.client(client);
        retrofit = builder.build();
    }

    @NotNull
    public final Retrofit getRetrofit() {
        return retrofit;
    }
}
