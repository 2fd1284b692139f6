/*
 * Adds a bearer authorization header to each image request passing through Coil's interceptor
 * chain. The token comes from SessionManager on every call, so a refreshed token is used from the
 * next image load on. The header goes on a copy of the request, and the chain proceeds with that
 * copy.
 */
package com.lornelix.core.network.v3.interceptors;

import androidx.compose.runtime.internal.StabilityInferred;

import coil3.intercept.Interceptor;
import coil3.network.ImageRequestsKt;
import coil3.network.NetworkHeaders;
import coil3.request.ImageRequest;
import coil3.request.ImageResult;

import com.lornelix.core.data_manager.SessionManager;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AuthorizationInterceptor implements Interceptor {

    public AuthorizationInterceptor() {
    }

    @Nullable
    @Override
    public Object intercept(@NotNull Interceptor.Chain chain, @NotNull Continuation<? super ImageResult> cont) {
        final ImageRequest.Builder requestBuilder = chain.getRequest().newBuilder();
        final NetworkHeaders.Builder headersBuilder = new NetworkHeaders.Builder();
        headersBuilder.set(AuthHeaderNames.headerName, "Bearer " + SessionManager.INSTANCE.getAccessToken());
        ImageRequestsKt.httpHeaders(requestBuilder, headersBuilder.build());
        // proceed is a suspend call, so the returned Object is either the ImageResult or Kotlin's
        // suspension marker, and it is passed back unchanged.
        final Object response = chain.withRequest(requestBuilder.build()).proceed(cont);
        return response;
    }
}
