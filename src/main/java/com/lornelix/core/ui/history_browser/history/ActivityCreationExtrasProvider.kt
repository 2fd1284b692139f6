/*
 * Supplies view-model creation extras, preferring the given function's non-null result and
 * otherwise falling back to the host activity's defaults.
 */
package com.lornelix.core.ui.history_browser.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val function: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
