/*
 * Builds alert dialogs whose window background is the dialog_rounded_bg drawable inset at the
 * sides, giving every created dialog a rounded frame with side margins.
 */
package com.lornelix.core.live_video.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import androidx.core.content.ContextCompat
import com.lornelix.core.R

class RoundedAlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {
    override fun create(): AlertDialog {
        val dialog: AlertDialog = super.create()
        // Inset in pixels, applied to the left and right edges only, while top and bottom stay 0.
        val insetValue = 60
        val inset = InsetDrawable(
            ContextCompat.getDrawable(context, R.drawable.dialog_rounded_bg),
            insetValue,
            0,
            insetValue,
            0
        )
        dialog.window?.let {
            it.setBackgroundDrawable(inset)
        }
        return dialog
    }
}
