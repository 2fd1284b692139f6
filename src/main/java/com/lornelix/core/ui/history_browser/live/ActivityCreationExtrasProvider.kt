/*
 * Lambda that supplies view-model creation extras, using the given producer when present.
 */
package com.lornelix.core.ui.history_browser.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val function: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = function
        // Uses the host activity's defaults only when no producer was passed; requireActivity
        // throws if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
