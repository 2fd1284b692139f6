/*
 * Groups private string constants for download jobs: export URI prefixes for archive and
 * downloads, a default title, a bundle marker, and the status words failed, partial and
 * successful.
 */
package com.lornelix.core.model.jobs;

import org.jetbrains.annotations.NotNull;

public final class DownloadJobKt {
    @NotNull
    private static final String ARCHIVE_PREFIX = "export://archive/";
    @NotNull
    private static final String BUNDLE = "bundle";
    @NotNull
    private static final String DEFAULT_TITLE = "Downloads";
    @NotNull
    private static final String DOWNLOADS_PREFIX = "export://downloads";
    @NotNull
    private static final String FAILED = "failed";
    @NotNull
    private static final String PARTIAL = "partial";
    @NotNull
    private static final String SUCCESSFUL = "successful";
}
