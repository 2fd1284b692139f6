/*
 * Two-span GridLayoutManager for EenThumbnailGridRecyclerView that keeps a reference to its owning
 * view so it can consult that view's scroll setting.
 */
package com.lornelix.core.component.thumbnail;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class EenThumbnailGridRecyclerView$gridLayoutManager$1 extends GridLayoutManager {
    public final EenThumbnailGridRecyclerView this$0;

    public EenThumbnailGridRecyclerView$gridLayoutManager$1(Context context, EenThumbnailGridRecyclerView eenThumbnailGridRecyclerView) {
        super(context, 2);
        this.this$0 = eenThumbnailGridRecyclerView;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public boolean t() {
        return super.t() && EenThumbnailGridRecyclerView.isScrollEnabled(this.this$0);
    }
}
