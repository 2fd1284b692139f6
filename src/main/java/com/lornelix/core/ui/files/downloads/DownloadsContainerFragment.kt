/*
 * Shows a nested navigation graph in a fullscreen dialog and opens its downloads destination with
 * this fragment's arguments, which newInstance fills with the tab type under TAB_TYPE_KEY. Back
 * first pops the inner back stack and closes the dialog only when nothing is left to pop.
 */
package com.lornelix.core.ui.files.downloads

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.R
import app.ui.binding.NavHostBinding3 as FragmentDownloadsContainerBinding
import com.lornelix.core.ui.FullscreenBindingDialogFragment

internal class DownloadsContainerFragment :
    FullscreenBindingDialogFragment<FragmentDownloadsContainerBinding>(FragmentDownloadsContainerBinding::inflate) {

    /**
     * Resolved on first use through binding, so it must not be read before the view exists; it is
     * null if the child is not a NavHostFragment.
     */
    private val navController: NavController? by lazy {
        val navHostFragment = childFragmentManager
            .findFragmentById(binding.navHostFragment.id) as? NavHostFragment

        navHostFragment?.navController
    }

    /** Back (the system's, through the dialog's OnBackPressedDispatcher) returns to the screen before, at the first closes. */
    override fun onBackPressedDismiss() = dismissIfBackStackEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController?.navigate(resId = R.id.downloads, args = arguments)
    }

    private fun dismissIfBackStackEmpty() {
        // popBackStack returns false when nothing was popped, and only then is the dialog
        // dismissed; with a null controller Back does nothing.
        navController?.let { if (!it.popBackStack()) dismiss() }
    }

    companion object {
        const val TAB_TYPE_KEY: String = "tabType"

        fun newInstance(tabType: DownloadsTabType): DownloadsContainerFragment {
            return DownloadsContainerFragment().apply {
                arguments = bundleOf(TAB_TYPE_KEY to tabType)
            }
        }
    }

}
