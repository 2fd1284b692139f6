/*
 * Switches the history browser's views between a landscape arrangement, where the timeline sits in
 * a full-height column beside the player, and a portrait arrangement, where the action bar,
 * timeline container and timeline controller stack under the player. updateLayout picks one path
 * from isLandscape. Each path edits ConstraintLayout constraints, sizes, backgrounds and
 * visibilities in place on the binding's views. The two paths write mostly the same fields with
 * opposite values, with -1 (ConstraintLayout's UNSET) removing a link, so the call that runs last
 * decides the layout. Each edit reassigns layoutParams so the view lays itself out again.
 */
package com.lornelix.core.ui.history_browser.history

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lornelix.core.R
import com.lornelix.core.util.dpToPxInt
import app.ui.binding.HistoryBrowserBinding

object HistoryBrowserOrientationChangeHelper {

    /**
     * The two ratios add up to 1. For a 1080 px screen, the timeline column gets (1080 *
     * 0.47).toInt() = 507 px and the bars get (1080 * 0.53).toInt() = 572 px, leaving 1 px lost to
     * truncation.
     */
    const val timelineWidthRatio = 0.47f
    const val actionBarWidthRatio = 0.53f
    /**
     * This is evaluated once, when the object is first accessed, and is not recomputed afterwards.
     */
    val bottomMarginPx = dpToPxInt(20)

    fun updateLayout(
        binding: HistoryBrowserBinding,
        screenWidth: Int,
        isLandscape: Boolean
    ) {
        if (isLandscape) {
            applyLandscapeLayout(binding, screenWidth)
        } else {
            applyPortraitLayout(binding)
        }
    }

    /**
     * Sets all Views to be laid out as we need for landscape mode.
     **/
    fun applyLandscapeLayout(
        binding: HistoryBrowserBinding,
        screenWidth: Int
    ) {
        binding.apply {
            // Action bar
            actionBar.layoutParams = (actionBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The action bar drops its link below the player and is anchored above the
                // timeline controller, so in landscape it sits at the bottom of the left area.
                topToBottom = -1
                bottomToTop = timelineController.id
                val barWidth = (screenWidth * actionBarWidthRatio).toInt()
                width = barWidth
                bottomMargin = bottomMarginPx
            }

            // Timeline container
            timelineContainer.layoutParams = (timelineContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The container is pinned to the parent's top and bottom with height 0 (match
                // constraints), so it spans the full screen height as a side column.
                bottomToTop = -1
                topToBottom = -1
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                width = (screenWidth * timelineWidthRatio).toInt()
                height = 0
            }

            // Player container
            playerContainer.layoutParams = (playerContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Width 0 makes the player stretch up to the timeline column's start, and
                // MATCH_PARENT height fills the screen vertically.
                width = 0
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
                endToStart = timelineContainer.id
                topToBottom = -1
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }

            // Timeline controller
            timelineController.layoutParams = (timelineController.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Uses the same ratio as the action bar, so the two stacked bars share a width,
                // for example 572 px on a 1080 px screen.
                val controllerWidth = (screenWidth * actionBarWidthRatio).toInt()
                width = controllerWidth
                bottomMargin = bottomMarginPx
            }

            // Options list view
            optionsListView.layoutParams = (optionsListView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // This removes the link below the action bar that portrait mode sets.
                topToBottom = -1
            }

            // Toolbar, Action bar and Timeline controller
            for (view in listOf(toolbar, actionBar, timelineController)) {
                view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToStart = timelineContainer.id
                    endToEnd = -1
                }
            }

            // Player background
            for (view in listOf(player, playerContainer)) {
                // The player background is black in landscape and ui_main in portrait.
                view.setBackgroundColor(ContextCompat.getColor(player.context, R.color.black))
            }

            // Divider and landscapeTimestamp
            for (view in listOf(divider, landscapeTimestamp)) {
                // These views appear only in landscape; portrait sets them back to GONE.
                view.visibility = View.VISIBLE
            }
            // Timeline
            timeline.isCloseButtonVisible = true
        }
    }

    /**
     * Sets all Views to be laid out as we need for portrait mode.
     **/
    fun applyPortraitLayout(binding: HistoryBrowserBinding) {
        binding.apply {
            // Action bar
            actionBar.layoutParams = (actionBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The action bar goes directly under the player at full width, with the landscape
                // bottom margin cleared.
                topToBottom = playerContainer.id
                bottomToTop = -1
                endToStart = ConstraintLayout.LayoutParams.PARENT_ID
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                bottomMargin = 0
            }

            // Timeline container
            timelineContainer.layoutParams = (timelineContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The timeline container is placed between the action bar and the timeline
                // controller, undoing the landscape pins to the parent's top and bottom.
                bottomToTop = timelineController.id
                topToBottom = actionBar.id
                topToTop = -1
                bottomToBottom = -1
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                width = 0
                height = 0
            }

            // Player container
            playerContainer.layoutParams = (playerContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 0
                height = 0
                // Clearing the end link to the timeline column and the parent pins places the
                // player under the toolbar again.
                endToStart = -1
                topToBottom = toolbar.id
                bottomToBottom = -1
                topToTop = -1
            }

            // Timeline controller
            timelineController.layoutParams = (timelineController.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The controller returns to full width and the landscape bottom margin is cleared.
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                bottomMargin = 0
            }

            // Options list view
            optionsListView.layoutParams = (optionsListView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = actionBar.id
            }

            // Toolbar, Action bar and Timeline controller
            for (view in listOf(toolbar, actionBar, timelineController)) {
                // These views go back to ending at the parent, undoing the landscape link to the
                // timeline column.
                view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToStart = -1
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            // Player background
            for (view in listOf(player, playerContainer)) {
                view.setBackgroundColor(ContextCompat.getColor(player.context, R.color.ui_main))
            }

            // Divider and landscapeTimestamp
            for (view in listOf(divider, landscapeTimestamp)) {
                // GONE also removes these views from layout, so they take up no space in portrait.
                view.visibility = View.GONE
            }

            // Timeline
            timeline.isCloseButtonVisible = false
        }
    }
}
