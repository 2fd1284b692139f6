/*
 * Forwards each call to the wrapped function without caching, so every invocation may yield a
 * different owner.
 */
package com.lornelix.core.ui.notification_history

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsStoreOwnerProvider(val function: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return function.invoke()
    }
}
