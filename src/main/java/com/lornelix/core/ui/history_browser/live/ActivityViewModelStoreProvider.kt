/*
 * Lambda returning the host activity's view-model store, so view models scoped with it are shared
 * with the activity.
 */
package com.lornelix.core.ui.history_browser.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
