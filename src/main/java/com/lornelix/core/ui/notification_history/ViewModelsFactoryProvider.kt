/*
 * Supplies the view model factory at call time: the lazily resolved owner's default factory when
 * the owner implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default
 * factory. The owner is resolved here, so it must be available by the first call.
 */
package com.lornelix.core.ui.notification_history

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsFactoryProvider(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.value.let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
