/*
 * Returns the host activity's default view-model factory on each call, so activity-scoped view
 * models are built with the activity's factory.
 */
package com.lornelix.core.ui.history_browser.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
