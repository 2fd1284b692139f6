/*
 * Shows a message in a dialog that wraps the progress_bar_dialog layout in a
 * RoundedAlertDialogBuilder. newInstance stores the message in the fragment's arguments, and
 * onCreateDialog inflates the layout and copies the message into its text view. setMessage later
 * changes that text through the inflated view, so it must come after onCreateDialog.
 */
package com.lornelix.core.live_video.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lornelix.core.R

class ProgressDialog : DialogFragment() {
    companion object {
        private const val KEY = "key"
        fun newInstance(
            msg: String,
        ): ProgressDialog {

            val dialogFragment = ProgressDialog()
            val args = Bundle()
            // The message lives in the arguments Bundle, not a field, and onCreateDialog reads it
            // back from there.
            args.putString(KEY, msg)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    private lateinit var dialogView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = RoundedAlertDialogBuilder(
            requireActivity()
        )

        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        dialogView = inflater.inflate(R.layout.progress_bar_dialog, null)
        val tv = dialogView.findViewById<TextView>(R.id.progress_text)
        tv.text = arguments?.getString(KEY)
        builder.setView(dialogView)

        return builder.create()
    }


    /**
     * dialogView is lateinit, so calling this before onCreateDialog throws instead of updating the
     * text.
     */
    fun setMessage(text: String) {
        val tv = dialogView.findViewById<TextView>(R.id.progress_text)
        tv.text = text
    }

}
