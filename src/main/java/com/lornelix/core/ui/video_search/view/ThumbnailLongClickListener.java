/*
 * Sends a long press on a thumbnail to ThumbnailGridViewHolder.onThumbnailLongClick, passing the
 * adapter and the item captured at construction along with the pressed view.
 */
package com.lornelix.core.ui.video_search.view;

import android.view.View;

import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView;

public final class ThumbnailLongClickListener implements View.OnLongClickListener {
    public final ThumbnailGridAdapter adapter;
    public final EenThumbnailGridRecyclerView.Item item;

    public ThumbnailLongClickListener(ThumbnailGridAdapter thumbnailGridAdapter, EenThumbnailGridRecyclerView.Item item) {
        this.adapter = thumbnailGridAdapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        ThumbnailGridAdapter.ThumbnailGridViewHolder.onThumbnailLongClick(this.adapter, this.item, view);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for the same press.
        return true;
    }
}
