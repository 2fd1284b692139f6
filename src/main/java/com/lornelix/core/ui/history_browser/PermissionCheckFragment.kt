/*
 * Shows a toolbar in loading state whose back button finishes the host activity. Views are bound
 * after super.onViewCreated, so the base class's automation id and inset padding are set first.
 */
package com.lornelix.core.ui.history_browser

import android.os.Bundle
import android.view.View
import app.ui.binding.ProgressToolbarBinding as FragmentPermissionCheckBinding

class PermissionCheckFragment : BaseHistoryBrowserFragment<FragmentPermissionCheckBinding>(FragmentPermissionCheckBinding::inflate) {

    private fun bindViews() {
        binding.progress.setLoading(true)
        binding.back.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }
}
