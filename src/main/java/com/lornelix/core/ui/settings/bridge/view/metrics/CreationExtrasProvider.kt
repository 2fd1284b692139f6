/*
 * Resolves the CreationExtras for a view model lookup. An explicit producer wins; otherwise it
 * uses the owner's default extras if the owner provides them; otherwise it falls back to
 * CreationExtras.Empty.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  /**
   * ownerLazy is only read when no producer was given.
   */
  override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
          ?.defaultViewModelCreationExtras
          ?: CreationExtras.Empty
}
