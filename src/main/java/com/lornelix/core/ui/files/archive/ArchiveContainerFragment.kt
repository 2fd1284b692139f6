/*
 * A full-screen dialog that hosts its own archive navigation graph and gives that graph the
 * dialog's arguments as start arguments. The graph gets its controller from the child
 * NavHostFragment found in the binding, so it exists only once the view is inflated. Back, from
 * the system or from navigateBack, pops the nested stack first and closes the dialog only at the
 * root.
 */
package com.lornelix.core.ui.files.archive

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.R
import app.ui.binding.NavHostBinding3 as FragmentArchiveContainerBinding
import com.lornelix.core.ui.FullscreenBindingDialogFragment

class ArchiveContainerFragment : FullscreenBindingDialogFragment<FragmentArchiveContainerBinding>(FragmentArchiveContainerBinding::inflate) {

    /**
     * The lazy value is cached on first read, null included, so the first read must come after the
     * binding's nav host has been attached.
     */
    private val navController by lazy { findNavController() }

    /** Back (the system's, through the dialog's OnBackPressedDispatcher) returns to the parent folder, at the root closes. */
    override fun onBackPressedDismiss() = navigateBack()

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments bundle from newInstance becomes the start destination's arguments, which
        // is how tabType reaches the first screen.
        navController?.setGraph(R.navigation.nav_graph_archive, arguments)
    }

    private fun findNavController(): NavController? {
        val navHost = childFragmentManager.findFragmentById(binding.navHostFragment.id) as? NavHostFragment
        return navHost?.navController
    }

    fun navigateBack() {
        // Dismiss only once the nested navigation has nothing left to pop.
        if (navController?.popBackStack() == false) {
            dismiss()
        }
    }

    companion object {
        const val ARG_TAB_TYPE = "tabType"

        fun newInstance(tabType: FilesTabType): ArchiveContainerFragment {
            return ArchiveContainerFragment().apply {
                // This key has to match the tabType argument that the graph's start destination
                // reads.
                arguments = bundleOf(ARG_TAB_TYPE to tabType)
            }
        }
    }
}
