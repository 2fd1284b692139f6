/*
 * Resolves view-model creation extras from an optional producer, falling back to the defaults of a
 * navigation back-stack entry.
 */
package com.lornelix.core.ui.settings.camera.view

import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The lazy entry is resolved only when the producer is absent or returns null.
        return extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
    }
}
