/*
 * Defines a download service: enqueue takes a URL, file name and MimeType and returns a long,
 * which getDownload and cancel each take as an id.
 */
package com.lornelix.core.ui.files.downloader;

import com.lornelix.core.model.file.MimeType;

import androidx.annotation.NonNull;

public interface FileDownloadService {
    long enqueue(@NonNull String url, @NonNull String fileName, @NonNull MimeType type);

    @NonNull
    DownloadStatus getDownload(long id);

    void cancel(long id);
}
