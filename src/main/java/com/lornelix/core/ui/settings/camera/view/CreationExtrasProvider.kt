package com.lornelix.core.ui.settings.camera.view

import androidx.navigation.NavBackStackEntry as N_2
import androidx.lifecycle.viewmodel.CreationExtras as a_2

private class CreationExtrasProvider(
    private val extrasProducer: (() -> a_2?)?,
    private val backStackEntry: Lazy<N_2>
) : Function0<a_2> {

    override fun invoke(): a_2 {
        // An explicit producer wins; when it is null or returns null, the entry's default extras
        // are used.
        return extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
    }
}
