package com.lornelix.core.ui.users.admin

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenToolbar
import app.ui.binding.AdminTextBinding as FragmentResourceGrantInformationBinding
import com.lornelix.core.ui.MainBindingFragment

/**
 * Both the toolbar header and the body text are resolved from the same navigation argument, so
 * this screen shows a different title and explanation for each ResourceGrantInformation type.
 */
class ResourceGrantInformationFragment : MainBindingFragment<FragmentResourceGrantInformationBinding>(inflater = FragmentResourceGrantInformationBinding::inflate) {

    /**
     * Navigation arguments holding the resource grant information type shown on this screen.
     */
    val args: ResourceGrantInformationFragmentArgs by navArgs()

    /**
     * Called immediately after the fragment's view has been set up.
     * Initializes and binds necessary components and UI elements.
     *
     * @param savedInstanceState A Bundle containing the fragment's previously saved state if available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar and text read binding, which is only available after the view has been
        // inflated, so both are bound here rather than in onCreate.
        super.onViewCreated(view, savedInstanceState)

        // Bind toolbar to the user interface.
        bindToolbar()

        // Set the admin text based on the ResourceGrantInformation type.
        binding.adminText.text = getString(args.type.text)
    }

    /**
     * Binds the toolbar to the user interface and sets up event listeners.
     */
    private fun bindToolbar() {
        with(binding.toolbar) {
            setListener(ToolbarListener())
            // displayName and text on the type are string resource ids, resolved here with
            // getString, so both must point at valid string resources.
            headerText = getString(args.type.displayName)
        }
    }

    /**
     * Listener for handling toolbar-related events.
     * This class is responsible for handling clicks on the back button in the toolbar.
     */
    inner class ToolbarListener : EenToolbar.ToolbarListener {
        /**
         * The toolbar listener interface requires every callback, so the search and custom actions
         * are implemented as no-ops even though this screen never shows them.
         */
        override fun onSearchFocusChanged(hasFocus: Boolean) {
            // Not used in this fragment.
        }

        override fun onSearchCancel() {
            // Not used in this fragment.
        }

        override fun onSearchClearClick() {
            // Not used in this fragment.
        }

        /**
         * Handles the click event on the back button in the toolbar.
         * Navigates up in the navigation stack when the back button is clicked.
         */
        override fun onBackClick() {
            // navigateUp returns to the screen that opened this one; no result is passed back,
            // because the screen is read-only.
            findNavController().navigateUp()
        }

        override fun onCustomStartClick() {
            // Not used in this fragment.
        }

        override fun onTextButtonClick() {
            // Not used in this fragment.
        }

        override fun onSnapshotClick() {
            // Not used in this fragment.
        }
    }
}
