/*
 * Builds an AlertDialog whose window background is the rounded dialog drawable, inset 60 pixels on
 * the left and right so the dialog stands back from the screen edges.
 */
package com.lornelix.camera_settings.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.core.content.ContextCompat
import com.lornelix.core.R

class RoundedAlertDialogBuilder(context: Context):AlertDialog.Builder(context) {
    override fun create(): AlertDialog {
        var alertDialog = super.create()
        val d: Drawable? = ContextCompat.getDrawable(context,  R.drawable.dialog_rounded_bg)
        val inset = InsetDrawable(d, 60, 0, 60, 0)
        alertDialog.window?.setBackgroundDrawable(inset)
        return alertDialog
    }
}
