/*
 * Adapts a ViewModelStoreOwner producer to a function type, and calls the producer again on every
 * invoke.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
  private val producer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = producer()
}
