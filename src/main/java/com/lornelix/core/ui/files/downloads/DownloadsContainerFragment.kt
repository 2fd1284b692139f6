package com.lornelix.core.ui.files.downloads

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lornelix.core.R
import app.ui.binding.NavHostBinding3 as FragmentDownloadsContainerBinding
import com.lornelix.core.ui.FullscreenBindingDialogFragment

internal class DownloadsContainerFragment :
    FullscreenBindingDialogFragment<FragmentDownloadsContainerBinding>(FragmentDownloadsContainerBinding::inflate) {

    /**
     * Lazy because the nav host is looked up through binding, which exists only once the view is
     * created.
     */
    private val navController: NavController? by lazy {
        val navHostFragment = childFragmentManager
            .findFragmentById(binding.navHostFragment.id) as? NavHostFragment

        navHostFragment?.navController
    }

    /**
     * Android 13 and later deliver back through OnBackInvokedDispatcher, so onBackPressed is
     * overridden only on older versions.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        super.onCreateDialog(savedInstanceState).apply {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                dismissIfBackStackEmpty()
            }
        }
    } else {
        object : Dialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                dismissIfBackStackEmpty()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forwards the tabType bundle from newInstance to the downloads destination, which reads
        // it there.
        navController?.navigate(resId = R.id.downloads, args = arguments)
    }

    private fun dismissIfBackStackEmpty() {
        // popBackStack returns false when nothing is left to pop, so back closes the dialog only
        // from the first screen.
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
