/*
 * Dialog fragment that shows a progress message in a view inflated from loader_dialog.
 * onCreateDialog builds the dialog and keeps its view in dialogView, which setMessage later
 * updates, while the message itself lives in the arguments.
 */
package com.lornelix.core.component.progress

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
import com.lornelix.core.util.configureDialog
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
        val builder = InsetAlertDialogBuilder(requireActivity(), 0)

        val inflater =
            (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // The view is inflated without a parent because the builder's setView attaches it. The
        // text comes from the arguments and is empty when none was given.
        dialogView =
            inflater.inflate(
                R.layout.loader_dialog,
                null
            )
        dialogView.run {
            findViewById<TextView>(R.id.progressMessage).text = text
        }
        builder.setView(dialogView)
        return builder.create()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        configureDialog()
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // Showing is skipped when the fragment is already added, so repeated calls while it is up
        // do not add it twice.
        if (!isAdded) {
            super.show(
                manager,
                tag
            )
        }
    }

    /**
     * dialogView is assigned only in onCreateDialog, so the dialog must already be created before
     * this is called.
     */
    fun setMessage(text: String) {
        // Kept in the arguments too, so a re-created dialog shows the same message.
        arguments?.putString(TEXT, text)
        // Launching on the main dispatcher lets callers on any thread update the view. Here text
        // refers to the parameter, not the arguments-backed property.
        CoroutineScope(Dispatchers.Main).launch {
            dialogView.run {
                findViewById<TextView>(R.id.progressMessage).text = text
            }
        }
    }
}
