/*
 * Holds one helper that inflates the live stream layout by passing all three arguments straight to
 * FragmentLiveStreamBinding.inflate.
 */
package com.lornelix.core.ui.history_browser.live

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lornelix.core.databinding.FragmentLiveStreamBinding

internal object LiveStreamFragment1 {
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentLiveStreamBinding.inflate(inflater, container, attachToRoot)
}
