/*
 * Presents one camera as a list row: a header and subheader, a status dot, device and end icons,
 * feature badges, a checkbox, and a preview that is either a static image or a live player
 * surface. bindCamera fills most parts from a Camera model in one pass. The set/is pairs let
 * callers change or query single parts, such as checkbox state. showPreview chooses between the
 * two preview views and keeps only one of them visible. Content clicks and checkbox clicks go to
 * separate listeners.
 */
package com.lornelix.core.component.row

import accessibility.AccessibleView
import app.ui.binding.CameraItemBinding2
import automation.view.setParentDescription
import automation.view.setSuffixedIndexDescription
import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraConnectionStatus
import com.lornelix.core.util.GlideTool
import com.lornelix.player_sdk.PlayerSession
import com.lornelix.player_sdk.model.DataViewport

class EenDeviceRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), AccessibleView {

    private val binding = CameraItemBinding2.inflate(LayoutInflater.from(context), this@EenDeviceRow, true)

    init {
        // The device icon gets a fixed tint at construction, and setCameraDirectIconTint uses the
        // same color for its active state.
        binding.deviceIcon.imageTintList = ContextCompat.getColorStateList(context, 2131099673)
    }

    /**
     * header and subHeader keep no state of their own; they read and write the bound TextViews
     * directly.
     */
    var header: String
        get() = binding.header.text.toString()
        set(value) {
            binding.header.text = value
        }

    var subHeader: String
        get() = binding.subHeader.text.toString()
        set(value) {
            binding.subHeader.text = value
        }

    fun setSubHeader(@StringRes subHeaderResId: Int) {
        subHeader = context.getString(subHeaderResId)
    }

    /**
     * Null clears the image (resource 0) and hides the icon with GONE, so it takes no space.
     */
    fun setDeviceIconResource(@DrawableRes resId: Int?) {
        binding.deviceIcon.setImageResource(resId ?: 0)
        binding.deviceIcon.isGone = resId == null
    }

    fun setCheckBoxChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    fun setCheckBoxVisible(visible: Boolean) {
        binding.checkBox.isVisible = visible
    }

    fun isCheckBoxVisible() = binding.checkBox.isVisible
    fun isChecked() = binding.checkBox.isChecked

    fun setStatusDotVisible(visible: Boolean) {
        binding.statusDot.isVisible = visible
    }

    /**
     * A null color hides the dot and resets its tint to transparent instead of leaving the
     * previous color.
     */
    fun setStatusDotTint(@ColorRes colorRes: Int?) {
        binding.statusDot.isVisible = colorRes != null
        binding.statusDot.backgroundTintList =  ContextCompat.getColorStateList(context, colorRes ?: android.R.color.transparent)
    }

    /**
     * Unlike the device icon, a missing end icon becomes INVISIBLE, so it keeps its space and the
     * row layout does not shift.
     */
    fun setEndIconResource(@DrawableRes resId: Int?) {
        binding.endIcon.setImageResource(resId ?: 0)
        binding.endIcon.visibility = if (resId == null) INVISIBLE else VISIBLE
    }

    fun setOnContentClickListener(listener: OnClickListener?) {
        binding.content.setOnClickListener(listener)
    }

    fun setOnCheckBoxClickListener(listener: OnClickListener?) {
        binding.checkBox.setOnClickListener(listener)
    }

    fun setOnContentLongClickListener(listener: OnLongClickListener?) {
        binding.content.setOnLongClickListener(listener)
    }

    fun setDeviceSpacerVisible(visible: Boolean) {
        binding.deviceSpacer.isVisible = visible
    }

    fun setSubHeaderVisible(visible: Boolean) {
        binding.subHeader.isVisible = visible
    }

    fun setSharedIconVisible(visible: Boolean) {
        binding.sharedIcon.isVisible = visible
    }

    fun setCameraDirectIconVisible(visible: Boolean) {
        binding.cameraDirectIcon.isVisible = visible
    }

    fun setFisheyeIconVisible(visible: Boolean) {
        binding.fisheyeIcon.isVisible = visible
    }

    fun setMultiCameraIconVisible(visible: Boolean) {
        binding.multiCameraIcon.isVisible = visible
    }

    fun isCameraDirectIconVisible() = binding.cameraDirectIcon.isVisible

    fun isDeviceSpacerVisible() = binding.deviceSpacer.isVisible

    fun isSubHeaderVisible() = binding.subHeader.isVisible

    fun isStatusDotVisible() = binding.statusDot.isVisible

    fun isSharedIconVisible() = binding.sharedIcon.isVisible

    fun isFisheyeIconVisible() = binding.fisheyeIcon.isVisible

    fun isMultiCameraIconVisible() = binding.multiCameraIcon.isVisible

    override fun onItemSelected(position: Int) {}

    override fun onResumed() {}

    override fun onPaused() {}

    /**
     * Each child is given this row's contentDescription as read after setSuffixedIndexDescription
     * has run.
     */
    override fun applyContentDescription(position: Int, suffix: String) {
        setSuffixedIndexDescription(position, suffix)

        listOf(
            binding.header,
            binding.subHeader,
            binding.devicePreview,
            binding.deviceTexture,
            binding.multiCameraIcon,
            binding.fisheyeIcon,
            binding.sharedIcon,
            binding.cameraDirectIcon,
            binding.statusDot,
            binding.checkBox
        ).forEach {
            it.setParentDescription(contentDescription.toString())
        }
    }

    fun bindCamera(camera: Camera) {

        // A camera without a status is treated as UNKNOWN, which still supplies both a color and a
        // name resource.
        val statusColor = camera.status?.connectionStatus ?: CameraConnectionStatus.UNKNOWN

        header = camera.name

        // The same status drives both the dot color and the subheader text.
        setStatusDotTint(statusColor.colorRes)

        setSubHeader(statusColor.nameRes)
        setDeviceIconResource(2131231068)

        // This always loads the static preview by id; showPreview is the separate path used when a
        // live session is available.
        loadDevicePreview(camera.id)
        // A badge shows only when its value is present and true; any missing nested value leaves
        // the icon hidden.
        setSharedIconVisible(camera.shareDetails?.accountId != null)
        setFisheyeIconVisible(camera.capabilities?.ptz?.fisheye == true)
        setCameraDirectIconVisible(camera.deviceInfo?.directToCloud == true)
    }

    fun setCameraDirectIconTint(active: Boolean) {
        val color = if (active) 2131099673 else 2131100491
        binding.cameraDirectIcon.imageTintList = ContextCompat.getColorStateList(context, color)
    }



    /**
     * The live texture path needs both the viewport and the session; if either is null, the static
     * image path is used with the given preview URL.
     */
    fun showPreview(deviceId: String, preview: String?, dataViewport: DataViewport? = null, dataViewSession: PlayerSession? = null) {
        if (dataViewport == null || dataViewSession == null) {

            // Each branch shows one view and sets the other to GONE, so a recycled row never
            // displays both.
            binding.devicePreview.visibility = VISIBLE
            binding.deviceTexture.visibility = GONE

            GlideTool.loadStaticPreview(
                context = context,
                streamId = deviceId,
                deviceId = 0,
                target = binding.devicePreview,
                previewUrl = preview
            )
        } else {

            binding.deviceTexture.visibility = VISIBLE
            binding.devicePreview.visibility = GONE

            GlideTool.showPlayerPreview(
                context = context,
                streamId = deviceId,
                playerSession = dataViewSession,
                dataViewport = dataViewport,
                target = binding.deviceTexture,
                previewUrl = preview
            )
        }
    }

    fun loadDevicePreview(deviceId: String) {
        GlideTool.loadPreview(context, deviceId, binding.devicePreview)
    }

}
