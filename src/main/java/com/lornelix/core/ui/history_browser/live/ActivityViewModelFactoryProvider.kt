/*
 * Lambda returning the host activity's default view-model factory; requireActivity throws if the
 * fragment is not attached.
 */
package com.lornelix.core.ui.history_browser.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
