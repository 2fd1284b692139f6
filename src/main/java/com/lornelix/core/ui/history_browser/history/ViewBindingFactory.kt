/*
 * Inflates the history browser view binding. Its (inflater, parent, attachToParent) shape matches
 * the generated binding's static inflate, to which it delegates unchanged.
 */
package com.lornelix.core.ui.history_browser.history

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HistoryBrowserBinding as FragmentHistoryBrowserBinding

internal object ViewBindingFactory : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHistoryBrowserBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentHistoryBrowserBinding {
        return FragmentHistoryBrowserBinding.inflate(inflater, parent, attachToParent)
    }
}
