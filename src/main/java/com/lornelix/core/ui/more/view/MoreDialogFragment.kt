/*
 * Shows a bottom sheet menu whose navigation rows come from the navigation arguments, plus
 * profile, reseller-account, close and log-out controls. onViewCreated starts two view-lifecycle
 * collectors, one for view-model state (account switch, loading) and one for session-revoke
 * events, then builds the menu and registers a one-shot layout listener. That listener caps the
 * scrollable rows to the screen height left below the header, and it is registered again on each
 * layout-mode change. The expand and collapse callbacks switch the close button's visibility and
 * the title's start margin between the landscape and portrait values of OrientationValue pairs.
 */
package com.lornelix.core.ui.more.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.setMargins
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import automation.getViewIdName
import automation.localizedText
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.navigation.EenMenuRow
import app.ui.binding.NavigationDrawerBinding as DialogFragmentMoreBinding
import com.lornelix.core.model.OrientationValue
import com.lornelix.core.ui.ExpandedBottomSheetDialogFragment
import com.lornelix.core.ui.more.view_model.MoreDialogViewModel
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.ViewUtil
import com.lornelix.core.util.applyStartDestination
import com.lornelix.core.util.dpToPxInt
import com.lornelix.core.util.getNavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class MoreDialogFragment :
    ExpandedBottomSheetDialogFragment<DialogFragmentMoreBinding>(
        DialogFragmentMoreBinding::inflate
    ) {

    fun onDismissClick(view: View) = dismiss()

    private val viewModel: MoreDialogViewModel by viewModels()
    /**
     * Read from the navigation arguments on first access, so it must only be touched once the
     * fragment has its arguments, as populateMenu does from onViewCreated.
     */
    val dialogArguments: MoreDialogFragmentArguments by lazy {
        navArgs<MoreDialogFragmentArgs>().value.moreArguments
    }
    /**
     * Cached on first use by the click handlers and the state collector; collectLogOutEvent calls
     * findNavController directly instead.
     */
    private val navController: NavController by lazy {
        findNavController()
    }

    /**
     * Runs once per registration: it removes itself after resizing the scroll view, so the layout
     * pass caused by that resize does not call it again.
     */
    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            adjustItemsScrollHeight()
            binding.root.removeOnLayoutChangeListener(this)
        }
    }

    /**
     * The sheet's dimensions change with the layout mode, so the listener is added again to
     * recompute the row height after the next layout.
     */
    override fun onLayoutModeChanged(
        isLandscape: Boolean
    ) {
        super.onLayoutModeChanged(isLandscape)

        binding.root.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors start before the menu is built. The layout listener is added last, so
        // its first layout pass measures a header that is already filled.
        collectViewModelState()
        collectLogOutEvent()
        populateMenu()

        binding.root.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onExpand() {
        // Expanded uses the landscape entries of the OrientationValue pairs, and collapsed uses
        // the portrait ones.
        binding.close.isVisible = CLOSE_VISIBILITY.landscape

        (binding.more.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                MARGIN_START_BY_ORIENTATION.landscape,
                topMargin,
                rightMargin,
                bottomMargin
            )
            // Assigning the edited params back through updateLayoutParams makes the view request a
            // new layout. Changing the margins in place alone would not trigger one.
            binding.more.updateLayoutParams { this }
        }
    }

    override fun onCollapse() {
        binding.close.isVisible = CLOSE_VISIBILITY.portrait

        (binding.more.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                MARGIN_START_BY_ORIENTATION.portrait,
                topMargin,
                rightMargin,
                bottomMargin
            )
            binding.more.updateLayoutParams { this }
        }
    }

    private fun adjustItemsScrollHeight() {
        // Despite its name, this adds the top and bottom system-bar insets. With no root insets
        // available it is 0.
        val bottomInset = ViewCompat.getRootWindowInsets(binding.root)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.let { it.bottom + it.top } ?: 0

        // Nothing is resized while the fragment is detached from an activity. Example: screen
        // 2000, root bottom padding 40, insets 80 top plus 48 bottom gives viewHeight 1832; with a
        // 300 px header, the rows get at most 1532 px.
        activity?.let { activity ->
            val screenHeight = ViewUtil.getCompatibleScreenHeight(activity)
            val viewHeight = screenHeight - binding.root.paddingBottom - bottomInset
            val rowsHeight = viewHeight - binding.header.height
            // limit the scrollable rows to the space left below the header
            binding.itemsScrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxHeight = rowsHeight
            }
        }
    }

    fun onBackClick(view: View) = dismiss()

    /**
     * Log out is wired to the negative button and cancel to the positive one. Only the log-out
     * button calls confirmLogOut; cancel just closes the dialog.
     */
    fun showLogOutConfirmation(view: View) {
        EenAlertDialog.Builder(view.context).apply {
            setBody(R.string.are_you_sure_you_want_to_log_out)
            setNegativeButton(R.string.title_log_out) { ->
                confirmLogOut()
            }
            setPositiveButton(R.string.language_setting_cancel)
        }.show()
    }

    /**
     * Gives no direct result. The outcome arrives later through revokeSessionFlow in
     * collectLogOutEvent.
     */
    private fun confirmLogOut() = viewModel.logout()

    fun onMenuItemClick(item: MoreDialogItem, row: EenMenuRow, view: View) {
        // The tracking event is logged before the navigation check, so a click is still logged
        // when no navigation follows.
        item.tracking?.let { FirebaseEventsUtil.logEvent(it) }
        val activity = row.context as? FragmentActivity
        // Navigates only when the row sits in a FragmentActivity that has a nav controller;
        // otherwise the click does nothing more.
        if (activity != null && activity.getNavController() != null) {
            navigateToAction(item.action)
        }
    }

    private fun navigateToAction(action: MoreDialogAction) {
        // Each action maps to one direction of the main graph and is navigated on the cached
        // navController.
        when (action) {
            is MoreDialogAction.NavigateToDashboard -> {
                navController.navigate(MainNavDirections.actionToDownloadsHome())
            }

            is MoreDialogAction.NavigateToFirstResponder -> {
                navController.navigate(MainNavDirections.actionToLayoutsHome())
            }

            is MoreDialogAction.NavigateToUsers -> {
                navController.navigate(MainNavDirections.actionToSettingsFive())
            }

            is MoreDialogAction.NavigateToDownloads -> {
                navController.navigate(MainNavDirections.actionToDownloads())
            }

            is MoreDialogAction.NavigateToArchive -> {
                navController.navigate(MainNavDirections.actionToArchive())
            }

            is MoreDialogAction.NavigateToMap -> {
                navController.navigate(MainNavDirections.actionToMap())
            }

            is MoreDialogAction.NavigateToHelpCenter -> {
                navController.navigate(MainNavDirections.actionToLayoutsDetail())
            }

            is MoreDialogAction.NavigateToVsp -> {
                navController.navigate(MainNavDirections.actionToSettingsSeven())
            }

            is MoreDialogAction.NavigateToNotifications -> navController.navigate(MainNavDirections.notifications())
        }
    }

    fun populateMenu() {
        // rows are inserted at index 0, so iterate in reverse to keep the original order
        dialogArguments.items.reversed().forEach { item ->
            context?.let { context ->

                val itemView = EenMenuRow(context).apply {
                    header = getString(item.title)
                    contentDescription = localizedText(context, item.title)
                    setHeaderContentDescription(contentDescription)
                    setIconImageResource(item.icon)
                    setOnClickListener {
                        onMenuItemClick(item, this, it)
                    }
                    setPadding(
                        dpToPxInt(ROW_PADDING),
                        dpToPxInt(SMALL_PADDING),
                        dpToPxInt(ROW_PADDING),
                        dpToPxInt(SMALL_PADDING)
                    )
                }

                binding.itemsContainer.addView(itemView, 0)
            }
        }

        binding.resellerAccountButton.apply {
            contentDescription = getViewIdName(binding.resellerAccountButton)
            setHeaderContentDescription(contentDescription)

            // The reseller row shows only when the view model reports a master account.
            isVisible = viewModel.isFromMasterAccount()

            binding.resellerAccountButton.setOnClickListener {
                onResellerAccountClick(
                    it
                )
            }
        }

        binding.profileButton.apply {
            header = viewModel.userFullName
            contentDescription = getViewIdName(binding.profileButton)
            setHeaderContentDescription(contentDescription)

            binding.profileButton.setOnClickListener {
                onProfileClick(
                    it
                )
            }
        }

        // With no item rows, the profile button's margins are all set to 0, not only the top one.
        if (dialogArguments.items.isEmpty()) {
            // remove top margin if list is empty
            (
                binding.profileButton.layoutParams as ViewGroup.MarginLayoutParams
                ).apply {
                setMargins(0)
                binding.profileButton.updateLayoutParams { this }
            }
        }

        binding.close.setOnClickListener {
            onDismissClick(
                it
            )
        }
        binding.logOutButton.setOnClickListener {
            showLogOutConfirmation(
                it
            )
        }
    }

    /**
     * The account switch is reported back through state.switchedAccount, which resets the start
     * destination in collectViewModelState.
     */
    fun onResellerAccountClick(view: View) = viewModel.switchAccount()

    fun onProfileClick(view: View) {
        navController.navigate(MainNavDirections.actionToSettingsTwo())
    }

    private fun collectViewModelState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                if (it.switchedAccount) {
                    // Runs on every emission where switchedAccount is true, before the loading
                    // indicator is updated from the same state.
                    navController.applyStartDestination(viewModel.user)
                }

                binding.loadingIndicator.run { setLoading(it.loading) }
            }
        }

    private fun collectLogOutEvent(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.revokeSessionFlow.collect {
                // The same string serves as the result request key and the bundle key. The result
                // is set before navigating away, so a listener for that key receives it.
                setFragmentResult("revoke_session_key", bundleOf("revoke_session_key" to it))
                findNavController().navigate(MainNavDirections.actionToMapHome())
            }
        }

    companion object {

        /**
         * Values in dp, converted with dpToPxInt when applied. ROW_PADDING is 8 × 4 = 32 dp of
         * horizontal row padding, with 4 dp above and below.
         */
        const val SMALL_PADDING = 4
        const val LARGE_PADDING = 8
        const val ROW_PADDING = LARGE_PADDING * 4
        val CLOSE_VISIBILITY = OrientationValue(true, false)
        /**
         * Converted to pixels once, when the companion object is first initialised.
         */
        val MARGIN_START_BY_ORIENTATION =
            OrientationValue(dpToPxInt(26), dpToPxInt(50))
    }
}
