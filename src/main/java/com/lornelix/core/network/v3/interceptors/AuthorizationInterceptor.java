package com.lornelix.core.network.v3.interceptors;

import androidx.compose.runtime.internal.StabilityInferred;

import coil3.intercept.Interceptor;
import coil3.intercept.RealInterceptorChain;
import coil3.network.NetworkHeaders;
import coil3.request.ImageRequest;
import coil3.request.ImageResult;

import com.lornelix.core.data_manager.SessionManager;

import kotlin.coroutines.Continuation;

import wl.k_2;
import wl.l_2;

/**
 * A Coil image interceptor that rebuilds each image request with an authorization header before it
 * proceeds.
 */
@StabilityInferred(parameters = 1)
public final class AuthorizationInterceptor implements Interceptor {

    public AuthorizationInterceptor() {
    }

    @l_2
    @Override
    public Object intercept(@k_2 Interceptor.Chain chain, @k_2 Continuation<? super ImageResult> cont) {
        final ImageRequest.Builder requestBuilder = ImageRequest.E(chain.getRequest(), null, 1, null);
        final NetworkHeaders.Builder headersBuilder = new NetworkHeaders.Builder();
        // The access token is read on every request, so a refreshed token is picked up without
        // rebuilding the interceptor.
        headersBuilder.c(AuthHeaderNames.headerName, "Bearer " + SessionManager.INSTANCE.getAccessToken());
        coil3.network.h_2.k(requestBuilder, headersBuilder.b());
        // Continues the chain with the rebuilt request. The original request is not sent.
        final Object response = ((RealInterceptorChain) chain.withRequest(requestBuilder.d())).proceed(cont);
        return response;
    }
}
