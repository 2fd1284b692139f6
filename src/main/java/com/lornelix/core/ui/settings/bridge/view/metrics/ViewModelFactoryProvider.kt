/*
 * Chooses the ViewModelProvider.Factory for a view model lookup. It uses the owner's default
 * factory when the owner provides one, and otherwise the fragment's own default factory.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
  private val fragment: Fragment,
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  /**
   * The fallback covers owners that don't implement HasDefaultViewModelProviderFactory.
   */
  override fun invoke(): ViewModelProvider.Factory =
      (ownerLazy.value as? HasDefaultViewModelProviderFactory)
          ?.defaultViewModelProviderFactory
          ?: fragment.defaultViewModelProviderFactory
}
