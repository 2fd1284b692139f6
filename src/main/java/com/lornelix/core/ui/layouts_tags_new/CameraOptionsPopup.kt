package com.lornelix.core.ui.layouts_tags_new

import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import android.widget.ListPopupWindow
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraConnectionStatus
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import destinations.Destination
import navigation.navigate
import org.joda.time.DateTime
import router.Router
import routes.HistoryBrowserNavActions

/**
 * The options of a camera tile (tap on a preview, or the long-press preview's more button):
 * live video, history browser, settings, and turning the camera off or on.
 */
object CameraOptionsPopup {

    enum class Option(@StringRes val title: Int, val action: ((View, Camera) -> Unit)?) {
        OPEN_LIVE_VIDEO(R.string.een_camera_option_live_video, { _, camera -> Destination.CameraDetails(camera).navigate() }),
        OPEN_HISTORY_BROWSER(R.string.een_camera_option_history, { _, camera ->
            Router.navigate(HistoryBrowserNavActions.ToHistoryBrowser(camera.id, DateTime.now().toString()))
        }),
        OPEN_SETTINGS(R.string.een_camera_option_settings, { view, camera ->
            view.findFragment<Fragment>().findNavController().navigate(
                MainNavDirections.actionToCameraSettings(CameraSettingsHomeNavArgs(cameraId = camera.id, cameraName = camera.name))
            )
        }),
        TURN_OFF_CAMERA(R.string.een_camera_option_turn_off, null),
        TURN_ON_CAMERA(R.string.een_camera_option_turn_on, null),
    }

    /** The options a camera offers: turning on only while it is off, turning off otherwise. */
    fun optionsFor(camera: Camera): List<Option> = buildList {
        add(Option.OPEN_LIVE_VIDEO)
        add(Option.OPEN_HISTORY_BROWSER)
        add(Option.OPEN_SETTINGS)
        add(if (camera.status?.connectionStatus == CameraConnectionStatus.OFF) Option.TURN_ON_CAMERA else Option.TURN_OFF_CAMERA)
    }

    fun create(camera: Camera, anchor: View, onOptionClicked: (Option) -> Unit): ListPopupWindow =
        showPopup(camera, anchor, onOptionClicked) {}

    fun showPopup(
        deviceCamera: Camera,
        anchor: View,
        onOptionClicked: (Option) -> Unit,
        onDismiss: () -> Unit,
    ): ListPopupWindow {
        val options = optionsFor(deviceCamera)
        val context = anchor.context
        return ListPopupWindow(context).apply {
            anchorView = anchor
            val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, options.map { context.getString(it.title) })
            setAdapter(adapter)
            // As wide as its widest entry, not the (narrow) more button it hangs from.
            setContentWidth(options.indices.maxOf { adapter.getView(it, null, FrameLayout(context)).apply { measure(0, 0) }.measuredWidth })
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                onOptionClicked(options[position])
            }
            // A popup closed with its screen (the anchor's window gone) does not hear onDismiss, which may show it again.
            setOnDismissListener { if (anchor.isAttachedToWindow) onDismiss() }
        }
    }
}
