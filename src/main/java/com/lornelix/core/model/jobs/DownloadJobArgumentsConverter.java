/*
 * Binds JsonConverter to DownloadJobArguments. The class literal passed to super gives the base
 * the runtime type that erased generics cannot supply.
 */
package com.lornelix.core.model.jobs;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

@StabilityInferred(parameters = 0)
public final class DownloadJobArgumentsConverter extends JsonConverter<DownloadJobArguments> {
    public static final int $stable = 8;

    public DownloadJobArgumentsConverter() {
        super(DownloadJobArguments.class);
    }
}
