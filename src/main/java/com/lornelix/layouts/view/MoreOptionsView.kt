/*
 * Builds three option overlays, for tags, layouts and a general case, by inflating a layout into
 * the activity's content frame. Each button runs its callback and then detaches the overlay, and
 * the content panel slides up from a downward offset. The helpers add, remove and destroy attach
 * or detach the view and store whether it is attached as a Boolean in the view's tag, which
 * isVisible reads back. Camera on/off buttons follow the current account's permissions, and the
 * layout edit buttons follow a permission string the caller passes in. Callers keep the returned
 * view so they can later pass it to destroy or isVisible.
 */
package com.lornelix.layouts.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.DevicePermissions
import com.lornelix.layouts.R
import com.google.android.material.button.MaterialButton

object MoreOptionsView {
    /**
     * Starting downward offset, in pixels, of the content panel. Each create method sets
     * translationY to this value and then animates it to 0, so the panel slides up into place.
     */
    private const val ANIMATION_TRANSLATION_Y = 1000f

    /**
     * Hiding a zoom button only sets it to GONE, and its listener is still attached. Each callback
     * runs before the overlay is removed, so a callback that calls isVisible on this view still
     * gets true.
     */
    fun createTags(
        activity: Activity,
        callbackZoomIn: () -> Unit,
        callbackZoomOut: () -> Unit,
        callbackCamerasOn: () -> Unit,
        callbackCamerasOff: () -> Unit,
        zoomInEnabled: Boolean = true,
        zoomOutEnabled: Boolean = true,
    ): View {
        // The overlay is inflated with attachToRoot false and then added by add, so the tag is set
        // in the same step. As the last child of the content frame, it draws above the existing
        // content.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = LayoutInflater.from(activity).inflate(R.layout.more_options_tags_dialog, root, false)
        add(view, root)

        if (!zoomInEnabled) {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_zoom_in).visibility = View.GONE
        }
        view.findViewById<MaterialButton>(R.id.more_options_dialog_zoom_in).setOnClickListener {
            callbackZoomIn()
            remove(view, root)
        }

        if (!zoomOutEnabled) {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_zoom_out).visibility = View.GONE
        }
        view.findViewById<MaterialButton>(R.id.more_options_dialog_zoom_out).setOnClickListener {
            callbackZoomOut()
            remove(view, root)
        }

        view.findViewById<MaterialButton>(R.id.more_options_dialog_cameras_on).setOnClickListener {
            callbackCamerasOn()
            remove(view, root)
        }
        view.findViewById<MaterialButton>(R.id.more_options_dialog_cameras_off).setOnClickListener {
            callbackCamerasOff()
            remove(view, root)
        }

        // Tapping the background container or the cancel text only detaches the overlay and calls
        // no callback.
        view.findViewById<ConstraintLayout>(R.id.more_options_dialog_background)
            .setOnClickListener {
                remove(
                    view,
                    root
                )
            }
        view.findViewById<TextView>(R.id.more_options_dialog_cancel)
            .setOnClickListener { remove(view, root) }
        // The offset must be set before animate() starts; without it the panel would already sit
        // at 0 and would not slide.
        view.findViewById<LinearLayout>(R.id.confirmation_dialog_content).translationY =
            ANIMATION_TRANSLATION_Y
        view.findViewById<LinearLayout>(R.id.confirmation_dialog_content)
            .animate()
            .translationY(0f)
        // This runs after the listeners are wired, so the account permissions decide whether both
        // camera buttons are finally shown or hidden.
        updateCameraOnOffVisibility(view)
        return view
    }

    /**
     * Both camera buttons always get the same visibility, so they appear or disappear together.
     */
    private fun updateVisibilityStatusOfCamerasButtons(view: View, visibility: Int) {
        view.findViewById<MaterialButton>(R.id.more_options_dialog_cameras_on).visibility =
            visibility
        view.findViewById<MaterialButton>(R.id.more_options_dialog_cameras_off).visibility =
            visibility
    }

    /**
     * Shows edit, settings and camera on/off buttons. For all cameras the two layout buttons are
     * forced to GONE. Otherwise layoutsPermissions, which defaults to an empty string, decides
     * their visibility.
     */
    fun createLayouts(
        activity: Activity, callbackEditLayout: () -> Unit,
        callbackLayoutSettings: () -> Unit,
        callbackCamerasOn: () -> Unit,
        callbackCamerasOff: () -> Unit,
        isAllCameras: Boolean,
        layoutsPermissions: String = "",
    ): View {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.more_options_layouts_dialog, root, false)
        add(view, root)

        // Only visibility changes here; the listeners for these buttons are still set below.
        if (isAllCameras) {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_edit_layout).visibility =
                View.GONE
            view.findViewById<MaterialButton>(R.id.more_options_dialog_layout_settings).visibility =
                View.GONE
        }

        view.findViewById<MaterialButton>(R.id.more_options_dialog_edit_layout).setOnClickListener {
            callbackEditLayout()
            remove(view, root)
        }
        view.findViewById<MaterialButton>(R.id.more_options_dialog_layout_settings)
            .setOnClickListener {
                callbackLayoutSettings()
                remove(view, root)
            }
        view.findViewById<MaterialButton>(R.id.more_options_dialog_cameras_on).setOnClickListener {
            callbackCamerasOn()
            remove(view, root)
        }
        view.findViewById<MaterialButton>(R.id.more_options_dialog_cameras_off)
            .setOnClickListener {
                callbackCamerasOff()
                remove(view, root)
            }

        view.findViewById<ConstraintLayout>(R.id.more_options_dialog_background)
            .setOnClickListener {
                remove(
                    view,
                    root
                )
            }
        view.findViewById<TextView>(R.id.more_options_dialog_cancel)
            .setOnClickListener { remove(view, root) }
        view.findViewById<LinearLayout>(R.id.confirmation_dialog_content).translationY =
            ANIMATION_TRANSLATION_Y
        view.findViewById<LinearLayout>(R.id.confirmation_dialog_content)
            .animate()
            .translationY(0f)
        updateCameraOnOffVisibility(view)
        // Skipped for all cameras, whose layout buttons stay hidden whatever the permissions.
        if (!isAllCameras) {
            updateButtonsVisibility(view, layoutsPermissions)
        }
        return view
    }

    /**
     * Both branches set both buttons explicitly, so VISIBLE can also undo a GONE that comes from
     * the inflated layout. What the string must contain is decided by
     * DevicePermissions.isModifyLayoutAvailable.
     */
    private fun updateButtonsVisibility(view: View, permissionDetail: String) {
        val devicePermissions = DevicePermissions(permissionDetail)
        if (!devicePermissions.isModifyLayoutAvailable()) {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_layout_settings).visibility =
                View.GONE
            view.findViewById<MaterialButton>(R.id.more_options_dialog_edit_layout).visibility =
                View.GONE

        } else {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_layout_settings).visibility =
                View.VISIBLE
            view.findViewById<MaterialButton>(R.id.more_options_dialog_edit_layout).visibility =
                View.VISIBLE

        }

    }

    /**
     * Reads the account from the shared CoreHolder.holder rather than from a parameter, so the
     * result depends on whichever account is current when the overlay is built.
     */
    private fun updateCameraOnOffVisibility(view: View) {
        val account = CoreHolder.holder.account
        // With no account, the safe call yields null and Kotlin's toString on null returns the
        // text "null", and that text is what DevicePermissions parses.
        val accountPermissions = account?.accountPermissions.toString()
        val devicePermissions = DevicePermissions(accountPermissions)

        if (devicePermissions.isAllCamerasOnOffAvailable()) {
            updateVisibilityStatusOfCamerasButtons(view, View.VISIBLE)
        } else {
            updateVisibilityStatusOfCamerasButtons(view, View.GONE)
        }
    }

    /**
     * Generic overlay with two required buttons and two optional ones. A null title or button text
     * leaves the inflated layout's defaults in place.
     */
    fun create(
        activity: Activity,
        title: String? = null,
        callbackFirst: () -> Unit,
        callbackSecond: () -> Unit,
        callbackThird: (() -> Unit)? = null,
        callbackFourth: (() -> Unit)? = null,
        titleFirst: String? = null,
        titleSecond: String? = null,
        firstEnabled: Boolean = true,
        secondEnabled: Boolean = true,
    ): View {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.more_options_dialog, root, false)
        add(view, root)

        // The title view is made visible only when a title is given; otherwise it keeps its
        // visibility from the layout.
        title?.let {
            view.findViewById<TextView>(R.id.more_options_dialog_title).text = it
            view.findViewById<TextView>(R.id.more_options_dialog_title).visibility = View.VISIBLE
        }

        titleFirst?.let {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_first).text = it
        }
        titleSecond?.let {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_second).text = it
        }

        view.findViewById<MaterialButton>(R.id.more_options_dialog_first).setOnClickListener {
            callbackFirst()
            remove(view, root)
        }
        view.findViewById<MaterialButton>(R.id.more_options_dialog_second).setOnClickListener {
            callbackSecond()
            remove(view, root)
        }

        // The third and fourth buttons are made visible only when their callback is non-null;
        // otherwise they keep their visibility from the layout and get no listener.
        callbackThird?.let {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_third).visibility =
                View.VISIBLE
            view.findViewById<MaterialButton>(R.id.more_options_dialog_third).setOnClickListener {
                callbackThird()
                remove(view, root)
            }
        }

        callbackFourth?.let {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_fourth).visibility =
                View.VISIBLE
            view.findViewById<MaterialButton>(R.id.more_options_dialog_fourth).setOnClickListener {
                callbackFourth()
                remove(view, root)
            }
        }

        view.findViewById<ConstraintLayout>(R.id.more_options_dialog_background)
            .setOnClickListener { remove(view, root) }
        view.findViewById<TextView>(R.id.more_options_dialog_cancel)
            .setOnClickListener { remove(view, root) }
        view.findViewById<LinearLayout>(R.id.confirmation_dialog_content).translationY =
            ANIMATION_TRANSLATION_Y
        view.findViewById<LinearLayout>(R.id.confirmation_dialog_content)
            .animate()
            .translationY(0f)

        // Hiding runs after the listeners are set, and a GONE button cannot be clicked, so its
        // callback never fires.
        if (!firstEnabled) {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_first).visibility =
                View.GONE
        }

        if (!secondEnabled) {
            view.findViewById<MaterialButton>(R.id.more_options_dialog_second).visibility =
                View.GONE
        }

        return view
    }

    /**
     * Setting the tag to true marks the overlay as attached, and isVisible depends on this.
     */
    private fun add(view: View, root: ViewGroup) {
        root.addView(view)
        view.tag = true
    }

    /**
     * Calling removeView for a view that is not a child does nothing, so a second tap after
     * removal only sets the tag to false again.
     */
    private fun remove(view: View, root: ViewGroup) {
        root.removeView(view)
        view.tag = false
    }

    /**
     * External close path that calls no callback; a null view is ignored. It removes from this
     * activity's content frame, and it sets the tag to false even if the view was not a child
     * there.
     */
    fun destroy(
        activity: Activity,
        view: View?
    ) {
        view?.let {
            activity.findViewById<ViewGroup>(android.R.id.content).removeView(view)
            view.tag = false
        }
    }

    /**
     * Expects a view returned by one of the create methods, because add, remove and destroy each
     * store a Boolean in its tag. It returns true only if no remove or destroy has run since add.
     */
    fun isVisible(view: View?): Boolean {
        return view != null && view.tag as Boolean
    }
}
