/*
 * Shows a toolbar titled from the navigation arguments, above a spaced list of header/value pairs
 * taken from the same arguments. The arguments are read lazily through navArgs, and the adapter is
 * built when the view is created. The fragment passes its own showCopiedConfirmation to the
 * adapter, so long-pressing a row brings up a snackbar. Only the toolbar's back click does
 * anything; the other listener callbacks are empty.
 */
package com.lornelix.core.ui.settings.information

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import automation.view.AutomationIdGenerator
import com.lornelix.core.component.EenToolbar
import app.ui.binding.RecyclerToolbarBinding2 as FragmentInformationBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.dpToPxInt
import decoration.SpacingItemDecoration
import snackbar.BaseSnackbar

class InformationFragment : MainBindingFragment<FragmentInformationBinding>(
    FragmentInformationBinding::inflate
), EenToolbar.ToolbarListener {

    private val args by navArgs<InformationFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.listener = this@InformationFragment
            toolbar.headerText = getString(args.data.title)

            val adapter =
                InformationAdapter(
                    args.data.data.filterNot { it.second == null },
                    this@InformationFragment::showCopiedConfirmation
                )
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                SpacingItemDecoration(0, 0, 0, dpToPxInt(2))
            )

            AutomationIdGenerator.applyDescriptionIfEnabled(root, "information")
        }
    }

    override fun onSearchFocusChanged(isFocused: Boolean) {}
    override fun onSearchCancel() {}
    override fun onSearchClearClick() {}

    /**
     * navigateUp is the back action.
     */
    override fun onBackClick() { findNavController().navigateUp() }

    override fun onCustomStartClick() {}
    override fun onTextButtonClick() {}
    override fun onSnapshotClick() {}

    /**
     * Runs from each row's long-click callback and shows the message as a snackbar attached to the
     * fragment's root view.
     */
    fun showCopiedConfirmation() {
        BaseSnackbar(
            binding.root,
            config = BaseSnackbar.Config(message = { getString(2132082936) }, duration = -1)
        ).show()
    }
}
