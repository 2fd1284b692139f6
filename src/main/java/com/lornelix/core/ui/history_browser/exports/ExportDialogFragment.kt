/*
 * Shows a full-screen bottom-sheet dialog that hosts its own navigation graph and opens the video
 * export screen inside it. newInstance stores an ExportDialogArgs under ARGS_KEY, and
 * onViewCreated reads it back, wraps it in ExportVideoFragmentArgs and navigates the child
 * NavController to video_dest. The arguments must be set through newInstance before the view is
 * created, or no navigation happens. While attached, the host activity is pinned to whichever
 * orientation it had on attach, and onDetach releases the pin.
 */
package com.lornelix.core.ui.history_browser.exports

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.R
import app.ui.binding.NavHostBinding4 as DialogExportBinding
import com.lornelix.core.ui.FullscreenBottomSheetDialogFragment
import com.lornelix.core.ui.history_browser.exports.video.ExportVideoFragmentArgs

class ExportDialogFragment : FullscreenBottomSheetDialogFragment<DialogExportBinding>({ infl, par, boo -> DialogExportBinding.inflate(infl, par, boo) }) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keep the current orientation while the dialog is attached
        activity?.requestedOrientation = when (activity?.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    // Clears the pin set in onAttach so the activity can rotate freely again after the dialog goes
    // away.
    override fun onDetach() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.also { bundle ->
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(ARGS_KEY, ExportDialogArgs::class.java) else bundle.getParcelable<ExportDialogArgs>(ARGS_KEY)
            // If no args were stored under ARGS_KEY, this block is skipped and the nav host keeps
            // whatever its graph starts on.
            args?.also { passedArgs ->
                val navHost = childFragmentManager.findFragmentById(binding.exportNavHost.id) as? NavHostFragment
                val navController = navHost?.navController
                val graph = navController?.graph
                // A missing nav host or a controller without a graph skips navigation silently
                // instead of failing.
                if (navController != null && graph != null) {
                    // Requires the graph to contain video_dest; if findNode returns null, the !!
                    // throws NullPointerException.
                    navController.navigate(graph.findNode(R.id.video_dest)!!.id, ExportVideoFragmentArgs(passedArgs).toBundle())
                }
            }
        }
    }

    companion object {
        /**
         * Shared by newInstance and onViewCreated, so both sides must use this same key.
         */
        const val ARGS_KEY = "export_dialog_args"
        fun newInstance(args: ExportDialogArgs) = ExportDialogFragment().apply {
            arguments = bundleOf(
                ARGS_KEY to args
            )
        }
    }
}
