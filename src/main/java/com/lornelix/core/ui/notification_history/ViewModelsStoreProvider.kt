/*
 * Returns the owner's view model store; the first call resolves the lazy owner, and later calls
 * reuse that same owner.
 */
package com.lornelix.core.ui.notification_history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsStoreProvider(val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
