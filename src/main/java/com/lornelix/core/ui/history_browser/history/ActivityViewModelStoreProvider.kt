/*
 * Hands out the host activity's view-model store, so view models scoped through it are shared with
 * the activity.
 */
package com.lornelix.core.ui.history_browser.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
