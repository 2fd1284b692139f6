/*
 * Displays one notification-history entry and can report its category back to the previous screen
 * on back navigation. onViewCreated attaches the toolbar listener and launches collectors on the
 * view model's notification, loading and event flows. It then asks the view model to load the
 * entry from the navigation arguments' id and optional notification. Each non-null notification is
 * bound into the views, including a retryable preview image and a go-to button, while the loading
 * state switches between shimmer and content.
 */
package com.lornelix.core.ui.notification_history

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.PreviewDetailBinding as FragmentNotificationDetailsBinding
import com.lornelix.core.model.notification_history.Notification
import com.lornelix.core.model.notification_history.navigateByCategory
import com.lornelix.core.ui.MainBindingFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotificationDetailsFragment :
    MainBindingFragment<FragmentNotificationDetailsBinding>(FragmentNotificationDetailsBinding::inflate),
    EenToolbar.ToolbarListener {

    private val viewModel: NotificationDetailsViewModel by viewModels()
    /**
     * Read once when the fragment instance is created, so every timestamp this instance binds uses
     * that pattern.
     */
    private val dateFormat = SessionManager.getDateTimePattern()

    private val args: NotificationDetailsFragmentArgs by navArgs()

    /**
     * Of the toolbar callbacks, only back does anything on this screen; the rest are left empty.
     */
    override fun onSwitchChanged(isChecked: Boolean) {}

    override fun onCancelClick() {}

    override fun onDoneClick() {}

    override fun onBackClick() {
        // Only report the category back when the screen was opened without a notification.
        if (args.notification == null) {
            // Sends the category of the notification the view model currently holds, or null if
            // none has loaded yet, under the companion's keys.
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                bundleOf(
                    RESULT_DATA_KEY to viewModel.notification.value?.category,
                ),
            )
        }
        // Runs in both cases, after any result has been set.
        findNavController().navigateUp()
    }

    override fun onFilterClick() {}

    override fun onAddClick() {}

    override fun onSearchClick() {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) = binding {
        super.onViewCreated(view, savedInstanceState)
        // Inside the binding block the receiver is the binding, so the fragment has to be named
        // explicitly as the listener.
        toolbar.setListener(this@NotificationDetailsFragment)

        collectData()
        collectLoading()
        collectEvents()

        // The collectors are launched before this call but only run while the view lifecycle is at
        // least STARTED, restarting each time it returns there.
        viewModel.init(args.id, args.notification)
    }

    fun collectData() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A newer value cancels the handling of an older one; a null value leaves the last
            // bound data on screen.
            viewModel.notification.collectLatest { notification ->
                if (notification != null) {
                    bindNotification(notification)
                }
            }
        }
    }

    fun collectEvents() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is NotificationDetailsViewModel.Event.Details -> {
                        showDetails(event.name)
                    }
                }
            }
        }
    }

    private fun collectLoading() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.loading.collectLatest { state ->
                binding {
                    // SHIMMER hides the content and shows the placeholder; every other state does
                    // the reverse.
                    container.isGone = state == NotificationDetailsViewModel.LoadingState.SHIMMER
                    shimmerContainer.isVisible =
                        state == NotificationDetailsViewModel.LoadingState.SHIMMER
                }
            }
        }
    }

    private fun loadPreviewImage(notification: Notification) = binding {
        // Reset before each attempt, so a retry starts without the previous error content showing.
        previewErrorContent.isGone = true
        val url = notification.data.links?.image
        // With no image link, or a category without previews, nothing is loaded and the preview
        // views keep their current visibility.
        if (url != null && notification.category.showPreviewFor) {
            preview.loadImage(
                url = url,
                onSuccess = {
                    previewErrorContainer.isGone = true
                    previewContainer.isVisible = true
                },
                onError = {
                    previewErrorContainer.isVisible = true
                    previewErrorContent.isVisible = true
                },
            )
        }
    }

    private fun bindNotification(notification: Notification) = binding {
        name.value = notification.actorName
        timestamp.value = notification.getDateTime().toString(dateFormat)
        status.value = getString(if (notification.read) R.string.read else R.string.unread)
        description.value = notification.description
        goToButton.header =
            notification.category.goToStringRes?.let { getString(it) } ?: ""

        loadPreviewImage(notification)
        // Retry reloads the notification captured here; binding a newer notification replaces this
        // listener.
        retryPreview.setOnClickListener {
            loadPreviewImage(notification)
        }

        goToButton.setOnClickListener(NotificationDetailsClickListener(this@NotificationDetailsFragment, notification))
    }

    /** The go-to button: the screen the notification's category leads to. */
    fun onReferenceClick(notification: Notification) = notification.navigateByCategory()

    /** Shown when the notification cannot be loaded: what went wrong, in the toolbar. */
    private fun showDetails(name: String) {
        binding.toolbar.headerText = name
    }

    /**
     * Lets `binding { }` run a block with the binding as receiver and return the block's result.
     */
    private inline operator fun <R> FragmentNotificationDetailsBinding.invoke(block: FragmentNotificationDetailsBinding.() -> R): R = block()

    companion object {
        // A listener for this result must register under RESULT_KEY and read the category from
        // RESULT_DATA_KEY.
        const val RESULT_KEY = "notification_details_key"
        const val RESULT_DATA_KEY = "notification_details_result_data"
    }
}
