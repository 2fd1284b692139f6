/*
 * Supplies creation extras: the given function's result when one is provided, else the owner's
 * default extras if it offers a default factory, else CreationExtras.Empty. The lazy owner is
 * resolved only in the fallback.
 */
package com.lornelix.core.ui.notification_history

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelsCreationExtrasProvider(
    val function: Function0<CreationExtras>?,
    val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return function?.invoke()
            ?: ((owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
    }
}
