/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is resolved on the first
 * invoke rather than at construction.
 */
package com.lornelix.core.ui.settings.bridge.view.metrics

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
