/*
 * Shows a full-screen bottom sheet with an install guide and two actions: one opens a fixed HTTPS
 * page in whichever app handles ACTION_VIEW, the other closes the sheet. Dismissing the sheet also
 * pops its navigation entry.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.binding.InstallGuideBinding2 as FragmentHowToInstallCameraDirectBinding
import com.lornelix.core.ui.FullscreenBottomSheetDialogFragment

class HowToInstallCameraDirectFragment :
  FullscreenBottomSheetDialogFragment<FragmentHowToInstallCameraDirectBinding>(FragmentHowToInstallCameraDirectBinding::inflate) {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Setup click listeners
    bindClickListeners()
  }

  private fun bindClickListeners() {
    with(binding) {
      howToInstallButton.setOnClickListener(::onOpenSiteClick)
      closeButton.setOnClickListener(::onCloseClick)
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Navigating up on dismissal keeps the back stack in step with the sheet however it is
    // dismissed, including through onCloseClick.
    findNavController().navigateUp()
  }

  private fun onOpenSiteClick(view: View) {

    openCameraDirectSite(view)
  }

  private fun openCameraDirectSite(view: View) {
    // Joins the two companion constants into one absolute URI, so CAMERA_DIRECT_URL must not carry
    // its own scheme.
    val uri = Uri.parse("${HTTPS_SCHEME}${CAMERA_DIRECT_URL}")

    Intent(Intent.ACTION_VIEW, uri).run {
      startActivity(this)
    }
  }

  private fun onCloseClick(view: View) = dismiss()

  companion object {
    const val CAMERA_DIRECT_URL = "vendor.example/camera-direct"

    const val HTTPS_SCHEME = "https://"
  }
}
