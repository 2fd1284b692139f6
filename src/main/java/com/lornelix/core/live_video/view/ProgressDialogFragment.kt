package com.lornelix.core.live_video.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lornelix.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The message is held in the arguments Bundle (see [newInstance]), so the fragment manager can
 * re-create the dialog with its no-argument constructor after a configuration change or process
 * death.
 */
class ProgressDialogFragment : DialogFragment() {

    companion object {
        private const val TEXT = "text"

        fun newInstance(text: String) = ProgressDialogFragment().apply {
            arguments = bundleOf(TEXT to text)
        }
    }

    private val text get() = arguments?.getString(TEXT).orEmpty()

    private lateinit var dialogView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = RoundedAlertDialogBuilder(
            requireActivity()
        )

        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        dialogView = inflater.inflate(R.layout.progress_bar_dialog, null)
        val tv = dialogView.findViewById<TextView>(R.id.progress_text)
        tv.text = text
        builder.setView(dialogView)


        return builder.create()
    }


    /**
     * Calling this before onCreateDialog has set dialogView throws once the launched block runs.
     */
    fun setMessage(text: String) {
        // Kept in the arguments too, so a re-created dialog shows the same message.
        arguments?.putString(TEXT, text)
        // The text view may only be touched on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            val tv = dialogView.findViewById<TextView>(R.id.progress_text)
            tv.text = text
        }

    }

    /**
     * Skips showing when the fragment is already added, so repeat calls don't add it twice.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.show(manager, tag)
        }
    }
}
