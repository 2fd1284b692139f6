/*
 * Calls closeSheet on the filter bottom-sheet fragment when clicked. The clicked view is not
 * examined, so any view this listener is set on acts as a close control for the sheet.
 */
package com.lornelix.core.ui.video_search.view;

import android.view.View;

public final class VideoSearchFilterSheetClickListenerA implements View.OnClickListener {
    public final VideoSearchFilterBottomSheetDialogFragment fragment;

    public VideoSearchFilterSheetClickListenerA(VideoSearchFilterBottomSheetDialogFragment videoSearchFilterBottomSheetDialogFragment) {
        this.fragment = videoSearchFilterBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.closeSheet();
    }
}
