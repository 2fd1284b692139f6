/*
 * Specialises JsonConverter for DownloadJobResult, handing the class literal to super because the
 * type argument alone is erased at runtime.
 */
package com.lornelix.core.model.jobs;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.db.JsonConverter;

@StabilityInferred(parameters = 0)
public final class DownloadJobResultConverter extends JsonConverter<DownloadJobResult> {
    public static final int $stable = 8;

    public DownloadJobResultConverter() {
        super(DownloadJobResult.class);
    }
}
