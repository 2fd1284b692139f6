/*
 * Shows a full-screen bottom sheet with three buttons. onViewCreated wires their listeners. The
 * video and docs buttons each start an ACTION_VIEW intent for a fixed URL held in the companion,
 * and the close button dismisses the sheet. Every dismissal, whether from the close button or
 * otherwise, goes through onDismiss, which navigates up.
 */
package com.lornelix.core.ui.dashboard.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.binding.InstallGuideBinding as FragmentHowToInstallBridgeBinding
import com.lornelix.core.ui.FullscreenBottomSheetDialogFragment

class HowToInstallBridgeFragment : FullscreenBottomSheetDialogFragment<FragmentHowToInstallBridgeBinding>(FragmentHowToInstallBridgeBinding::inflate) {
    private fun bindClickListeners() {
        binding.watchVideoInstruction.setOnClickListener(this::onVideoClick)
        binding.howToInstall.setOnClickListener(this::onDocsClick)
        binding.close.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    private fun onDocsClick(it: View) = openDocs(it)
    private fun openDocs(it: View) {
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(DOCS_URL))
        startActivity(intent)
    }

    private fun onVideoClick(it: View) = openVideo(it)

    private fun openVideo(it: View) {
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(VIDEO_URL))
        startActivity(intent)
    }

    /**
     * Runs on every dismissal, including the one from onCloseClick. Navigating up here means no
     * click handler has to pop the destination itself.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    companion object {
        const val DOCS_URL = "https://www.vendor.example/docs/app-notes/an039/"
        const val VIDEO_URL = "https://www.youtube.com/watch?v=Gq87rP-NW5M"
    }
}
