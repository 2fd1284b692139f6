package com.lornelix.core.ui.settings.camera.view

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry as N_2

private class ViewModelFactoryProvider(
    private val backStackEntry: Lazy<N_2>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The factory comes from the same back stack entry that supplies the store.
        return backStackEntry.value.defaultViewModelProviderFactory
    }
}
