/*
 * A generic fragment base that builds its view binding with the constructor's factory, keeps it
 * only between onCreateView and onDestroyView, and offers toast and snackbar helpers for errors
 * and messages. Orientation drives a pair of hooks: onViewCreated, and later each configuration
 * change while a view exists, pass the landscape flag to onActiveChanged, which calls onShown for
 * landscape and onHidden otherwise. onResume reports the class's simple name as the current
 * screen. Subclasses may use binding only while the view exists, because the accessor throws once
 * the binding is cleared.
 */
package com.lornelix.core.ui

import accessibility.AccessibleView
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.R
import com.lornelix.core.model.VMSError
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.util.KeyboardUtils
import com.lornelix.core.util.isLandscape
import com.lornelix.core.util.logFragmentScreen
import snackbar.InfoSnackbar
import snackbar.MessageSnackbar

open class BindingFragment<BINDING : ViewBinding>(
    val inflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : Fragment(), AccessibleView {

    /**
     * Non-null only from onCreateView until onDestroyView; clearing it stops the fragment from
     * holding views after they are torn down.
     */
    private var _binding: BINDING? = null

    fun resolveString(resId: Int): String = getString(resId)

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    fun hideKeyboard() {
        // Skipped when the fragment is detached; passes whichever view in the root currently holds
        // focus, which may be null.
        context?.let { KeyboardUtils.hideKeyboard(it, binding.root.findFocus()) }
    }

    open fun onActiveChanged(active: Boolean) {
        if (active) {
            onShown()
        } else {
            onHidden()
        }
    }

    /**
     * By default visibility maps straight onto onActiveChanged; an override can change how
     * visibility becomes the active state.
     */
    open fun onVisibilityChanged(isVisible: Boolean) {
        onActiveChanged(isVisible)
    }

    fun showError(t: Throwable) {
        // Only a VMSError supplies its own generalMessage; every other throwable falls back to the
        // shared R.string.D1028 text.
        val message = when (t) {
            is VMSError -> {
                t.generalMessage
            }

            else -> {
                getString(R.string.D1028)
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showSnackbar(string: String) {
        MessageSnackbar(_binding!!.root, message = string).show()
    }

    fun showErrorSnackbar(t: Throwable) {
        // A reasonMessage resource id wins first; failing that, a VMSErrorV3 uses its
        // generalMessage, and a missing message or any other throwable uses R.string.D1028.
        val message = (t as? VMSErrorV3)?.reasonMessage?.let { getString(it) }
        MessageSnackbar(_binding!!.root, message = message ?: when (t) {
            is VMSErrorV3 -> t.generalMessage ?: getString(R.string.D1028)
            else -> getString(R.string.D1028)
        }).show()
    }

    fun showMessage(string: String) {
        InfoSnackbar(_binding!!.root, message = string).show()
    }

    override fun onAccessibilityEvent(eventType: Int) = Unit

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes can arrive while no view exists, so the guard keeps the hooks to
        // times when binding is readable. Landscape counts as active, e.g. rotating to portrait
        // calls onHidden.
        if (_binding != null) {
            val isLandscape = isLandscape(newConfig)
            onActiveChanged(isLandscape)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Attach is false so that the fragment framework, not the binding factory, adds the root
        // to the container.
        _binding = this.inflater(inflater, container, false)
        return _binding!!.root
    }

    open fun onShown() = Unit
    open fun onHidden() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Anonymous classes have no simple name, so nothing is reported for them.
        this::class.simpleName?.let {
            FirebaseEventsUtil.setCurrentScreen(it, null)
            logFragmentScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the first shown or hidden call for the current orientation, before any rotation
        // happens.
        onVisibilityChanged(resources.isLandscape)
        updateContentDescription()
    }

    override fun onAccessibilityFocused() = Unit

    override fun updateContentDescription() {
        // Removes every occurrence of each word from the class name, e.g. LoginFragment becomes
        // Login.
        _binding!!.root.contentDescription =
            this::class.simpleName?.replace("Fragment", "")?.replace("Activity", "")
    }

}
