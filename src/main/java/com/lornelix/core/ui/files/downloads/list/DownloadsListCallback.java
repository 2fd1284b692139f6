/*
 * Adapts a download tap into a Kotlin Function0: invoke passes the DownloadItem given at
 * construction to DownloadsListFragment.onDownloadClicked and then returns Unit.INSTANCE.
 */
package com.lornelix.core.ui.files.downloads.list;

import com.lornelix.core.component.files.EenDownloadsRecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DownloadsListCallback implements Function0 {
    public final DownloadsListFragment fragment;
    public final EenDownloadsRecyclerView.DownloadItem item;

    public DownloadsListCallback(DownloadsListFragment downloadsListFragment, EenDownloadsRecyclerView.DownloadItem downloadItem) {
        this.fragment = downloadsListFragment;
        this.item = downloadItem;
    }

    @Override
    public final Object invoke() {
        // The item is fixed at construction, so every invoke reports the same download to the
        // fragment.
        this.fragment.onDownloadClicked(this.item);
        return Unit.INSTANCE;
    }
}
