/*
 * Kotlin Function1 that passes an OkHttpClient.Builder to
 * GetImageStreamUseCase.setSixteenSecondTimeout and returns that same builder, so it can be used
 * as a builder-configuration step.
 */
package com.lornelix.core.use_case.component.preview;

import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class ImageStreamClientConfigurer implements Function1 {
    public ImageStreamClientConfigurer() {
    }

    @Override
    public final Object invoke(Object o) {
        OkHttpClient.Builder builder = (OkHttpClient.Builder) o;
        GetImageStreamUseCase.setSixteenSecondTimeout(builder);
        // Returns the builder it was given, not a new one.
        return builder;
    }

    public ImageStreamClientConfigurer(int i) {
    }
}
