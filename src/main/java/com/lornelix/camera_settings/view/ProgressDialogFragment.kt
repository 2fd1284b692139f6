package com.lornelix.camera_settings.view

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
 * The message is held in the arguments Bundle (see [newInstance]) and applied when the dialog view
 * is built in onCreateDialog, so the fragment manager can re-create the dialog with its
 * no-argument constructor after a configuration change or process death.
 */
class ProgressDialogFragment : DialogFragment() {
    companion object {
        private const val TEXT = "text"

        fun newInstance(text: String) = ProgressDialogFragment().apply {
            arguments = bundleOf(TEXT to text)
        }
    }

    private val text get() = arguments?.getString(TEXT).orEmpty()
    private lateinit var dialogView : View
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = RoundedAlertDialogBuilder(requireActivity())
        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        dialogView = inflater.inflate(R.layout.progress_bar_dialog, null)
        val textView: TextView = dialogView.findViewById(R.id.progress_text)
        textView.text = text

        builder.setView(dialogView)
        return builder.create()
    }

    /**
     * Requires onCreateDialog to have run first; dialogView is lateinit and throws if it has not
     * been inflated yet.
     */
    fun setMessage(text:String){
        // Kept in the arguments too, so a re-created dialog shows the same message.
        arguments?.putString(TEXT, text)
        CoroutineScope(Dispatchers.Main).launch {
            dialogView.findViewById<TextView>(R.id.progress_text).text = text
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips show when the fragment is already added, so repeated calls do not add it twice.
        if(!this.isAdded){
            super.show(manager, tag)
        }
    }

}
