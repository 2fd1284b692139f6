package com.lornelix.core.ui.files.downloader;

import com.lornelix.core.model.file.MimeType;

import wl.k_2;

/**
 * Queues file downloads and tracks them by the numeric id that enqueue returns.
 */
public interface FileDownloadService {
    long enqueue(@k_2 String url, @k_2 String fileName, @k_2 MimeType type);

    @k_2
    DownloadStatus getDownload(long id);

    /**
     * Takes an id previously returned by enqueue.
     */
    void cancel(long id);
}
