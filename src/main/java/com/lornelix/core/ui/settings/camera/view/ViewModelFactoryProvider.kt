/*
 * Supplies the default view-model factory of a back-stack entry that is only resolved when the
 * factory is first requested.
 */
package com.lornelix.core.ui.settings.camera.view

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

private class ViewModelFactoryProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return backStackEntry.value.defaultViewModelProviderFactory
    }
}
