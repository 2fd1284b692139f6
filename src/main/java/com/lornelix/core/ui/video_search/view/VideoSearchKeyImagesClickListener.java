/*
 * Calls closeSheet on the key-images bottom-sheet fragment when clicked. The clicked view is not
 * examined, so any view this listener is set on acts as a close control.
 */
package com.lornelix.core.ui.video_search.view;

import android.view.View;

public final class VideoSearchKeyImagesClickListener implements View.OnClickListener {
    public final VideoSearchKeyImagesBottomSheetDialogFragment fragment;

    public VideoSearchKeyImagesClickListener(VideoSearchKeyImagesBottomSheetDialogFragment videoSearchKeyImagesBottomSheetDialogFragment) {
        this.fragment = videoSearchKeyImagesBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.closeSheet();
    }
}
