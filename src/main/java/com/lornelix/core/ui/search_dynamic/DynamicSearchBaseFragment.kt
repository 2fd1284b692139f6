/*
 * Base class for the tab pages of the dynamic search screen. Each page implements refresh, and
 * each time it starts it registers with a parent DynamicSearchFragment, which refreshes it right
 * away.
 */
package com.lornelix.core.ui.search_dynamic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lornelix.core.ui.BindingFragment

abstract class DynamicSearchBaseFragment<BINDING : ViewBinding>(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : BindingFragment<BINDING>(inflater) {
    abstract fun  refresh(searchText: String, force: Boolean = false)
    override fun onStart() {
        super.onStart()
        (parentFragment as? DynamicSearchFragment)?.registerChildFragment(this)
    }
}
