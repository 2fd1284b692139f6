/*
 * Shows a full-screen preview of one device thumbnail at one timestamp, both taken from navigation
 * arguments, with a non-modal popup menu next to it or below it. onViewCreated parses the
 * timestamp, loads the thumbnail and lets a tap anywhere close the dialog. onStart builds the
 * popup and shows it after a short delay on the main dispatcher, and onStop dismisses it and
 * clears the field. onLandscape and onPortrait change the constraints so the popup anchor sits to
 * the right of the preview or underneath it. Picking the menu's one option logs an analytics event
 * with the device id and timestamp.
 */
package com.lornelix.core.ui.video_search.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.ui.FullscreenBindingDialogFragment
import app.ui.binding.ThumbnailPreviewBinding as FragmentLongPressThumbnailPreviewBinding
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.model.OrientationValue
import com.lornelix.core.util.dpToPxInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import popup.SortDialog

class LongPressThumbnailPreviewDialogFragment :
  FullscreenBindingDialogFragment<FragmentLongPressThumbnailPreviewBinding>(FragmentLongPressThumbnailPreviewBinding::inflate, R.color.thumbnail_preview_background) {

  private val args: LongPressThumbnailPreviewDialogFragmentArgs by navArgs()
  /**
   * Set only between onStart and onStop, so onStop can dismiss the window that onStart created.
   */
  private var popupWindow: ListPopupWindow? = null

  private fun createPopupWindow(): ListPopupWindow? {
    val popupOptions = listOf(
      SortDialog.SortOption(R.string.add_to_search_string),
    )
    // Returns null when the fragment has no context, so onStart then shows nothing.
    val context = context ?: return null

    val popupWindow = SortDialog.createSortMenu(
      binding.popupAnchor,
      popupOptions
    ) { option ->
      when (option.id) {
        R.string.add_to_search_string -> {
          // The device id and raw timestamp string are joined with one space into the event's
          // text.
          args.deviceId.let {  deviceId ->
            args.timestamp.let { timestamp ->
              FirebaseEventsUtil.logEvent(FirebaseEventsUtil.EventType.VIDEOSEARCH_SEARCH_QUERY, "$deviceId $timestamp")
            }
          }
        }
      }
    }

    // A non-modal ListPopupWindow does not take all touch and key input, so the dialog behind it
    // still gets touches.
    popupWindow.isModal = false
    popupWindow.setDropDownGravity(Gravity.START or Gravity.TOP)

    return popupWindow
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    val window = dialog.window
    // The animation style is set on the window here, before the dialog is shown, so it also
    // applies to the entry animation.
    window?.attributes?.windowAnimations = R.style.ImageZoomDialogAnimation

    return dialog
  }

  override fun onStart() {
    super.onStart()

    dialog?.window?.apply {
      // Swaps the window's default background for a transparent one, so only the layout's own
      // views are drawn.
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    val popupWindow = createPopupWindow()
    // Show the popup shortly after start so its anchor has been laid out
    lifecycleScope.launch(Dispatchers.Main) {
      delay(DELAY_MILLIS)
      popupWindow?.show()
    }
    this.popupWindow = popupWindow
  }

  override fun onStop() {
    // Dismissed before super.onStop so the popup does not stay attached to a dialog that is
    // stopping.
    popupWindow?.dismiss()
    popupWindow = null
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Joda parses the string as ISO 8601 and throws IllegalArgumentException when the text is
    // malformed.
    val timestamp = DateTime.parse(args.timestamp)
    val deviceId = args.deviceId
    binding.preview.loadThumbnail(deviceId, timestamp)
    // The thumbnail is requested with the parsed time in its original offset, while the label
    // shows it in the device's default zone.
    binding.preview.setTimestamp(timestamp.withZone(DateTimeZone.getDefault()))
    binding.root.setOnClickListener { dismiss() }
  }

  override fun onLandscape() {
    // The preview gets a fixed width and ends where the anchor starts, and the anchor starts at
    // the preview's end, so the two sit side by side.
    val previewContainerParams = binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams
    previewContainerParams.width = previewWidth.landscape
    previewContainerParams.endToStart = binding.popupAnchor.id
    binding.previewContainer.layoutParams = previewContainerParams

    val popupAnchorParams = binding.popupAnchor.layoutParams as ConstraintLayout.LayoutParams
    popupAnchorParams.width = anchorWidth.landscape
    popupAnchorParams.startToEnd = binding.previewContainer.id
    popupAnchorParams.topToTop = binding.previewContainer.id
    // topToBottom is cleared so the anchor's only vertical rule is the topToTop alignment with the
    // preview.
    popupAnchorParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
    popupAnchorParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    popupAnchorParams.marginStart = anchorMargin.landscape
    binding.popupAnchor.layoutParams = popupAnchorParams
  }

  override fun onPortrait() {
    val previewContainerParams = binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams
    previewContainerParams.width = previewWidth.portrait
    // Removing endToStart and the anchor's side constraints lets the preview use its full width
    // and puts the anchor on its own row below it.
    previewContainerParams.endToStart = ConstraintLayout.LayoutParams.UNSET
    binding.previewContainer.layoutParams = previewContainerParams

    val popupAnchorParams = binding.popupAnchor.layoutParams as ConstraintLayout.LayoutParams
    popupAnchorParams.width = anchorWidth.portrait
    popupAnchorParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
    popupAnchorParams.topToTop = ConstraintLayout.LayoutParams.UNSET
    popupAnchorParams.topToBottom = binding.previewContainer.id
    popupAnchorParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
    popupAnchorParams.marginStart = anchorMargin.portrait
    binding.popupAnchor.layoutParams = popupAnchorParams
  }

  override fun onBackPressedDismiss() {
    dismiss()
  }

  companion object {
    /**
     * The 100 ms delay gives the anchor time to be laid out before the popup measures its
     * position.
     */
    private const val DELAY_MILLIS = 100L
    /**
     * Pixel sizes are worked out once, when the companion is first used. As a width, -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private val previewWidth = OrientationValue(340.dpToPxInt(), -1)
    private val anchorWidth = OrientationValue(160.dpToPxInt(), -1)
    private val anchorMargin = OrientationValue(0, 20.dpToPxInt())
  }
}
