package com.lornelix.core.ui.help_center

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.lornelix.core.component.EenToolbar
import app.ui.binding.ContentViewerBinding as FragmentHelpCenterBinding
import com.lornelix.core.ui.MainBindingFragment

/**
 * Shows the help center page in the content viewer and returns on the toolbar back button.
 */
class HelpCenterFragment :
    MainBindingFragment<FragmentHelpCenterBinding>(
        FragmentHelpCenterBinding::inflate
    ), EenToolbar.ToolbarListener {

    private val viewModel by viewModels<HelpCenterViewModel>()

    override fun onBackClick() {
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar
        binding.toolbar.setListener(this)

        // Content Viewer: posted, as the business portal does, so the cookies are set after a previous viewer's
        // detach has cleared them (opened from the business portal's More).
        view.post { binding.contentViewer.loadUrl(HELP_CENTER_URL, viewModel.cookies) }
    }

    companion object {
        const val HELP_CENTER_URL =
            "https://helpcenter.company.example/help?defaultTab=help-center&visibleTabs=help-center"
    }
}
