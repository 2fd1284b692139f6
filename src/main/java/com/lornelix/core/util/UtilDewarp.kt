/*
 * Keeps one shared dewarp configuration for fisheye camera images and video, and pushes it to the
 * rendering dewarpers. A bitmap or video call builds JSON device, composite and pane entries from
 * a Composite and stores them in the settings' device list. It then hands them to the offline
 * renderer, which either draws the bitmap onto a TextureView or feeds a fisheye config into a
 * returned media item. The object's fields remember the current device, composite, panes, camera
 * id and last bitmap. That lets setLookAt and setFov edit one pane, mirror the change into the
 * Composite and re-render, so a dewarp call must run before them.
 */
package com.lornelix.core.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Log
import android.view.TextureView
import com.lornelix.core.dewarper.SDKDewarper
import com.lornelix.core.model.camera.dewarp.Composite
import com.lornelix.core.model.camera.dewarp.Pane
import com.lornelix.eensdk.android.dewarper.EENDewarper
import com.lornelix.eensdk.android.model.EENMediaItem
import javax.vecmath.Vector3f
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

object UtilDewarp {
    private const val TAG = "UtilDewarp"
    /**
     * Offline renderer created by init from settings; once it is non-null, dewarpMultipleBitmap
     * skips init.
     */
    private var dewarper: SDKDewarper? = null
    /**
     * Video dewarper supplied through setDewarperVideo; init never clears it, so pane edits keep
     * reaching it.
     */
    private var dewarperVideo: EENDewarper? = null
    /**
     * Built once when the object loads; its config.devices array is the list every dewarp call
     * edits, and init does not replace it.
     */
    private var settings = createSettings()
    private var device: JSONObject? = null
    private var composite: JSONObject? = null
    /**
     * Pane array of the current composite, indexed by region in getLookAt, setLookAt and setFov.
     */
    private var panes: JSONArray? = null
    /**
     * Camera id of the last dewarp call, used as the key when setLookAt and setFov push pane
     * updates to the offline renderer.
     */
    private var cameraId: String? = null

    /** Last enqueued bitmap, re-rendered when a pane changes **/
    private var lastBitmap: Bitmap? = null

    /** Composite whose panes are kept in sync with pane changes **/
    private var tempComposite: Composite? = null

    /**
     * Drops the current device, composite and pane references and builds a fresh offline renderer;
     * the settings and their device list stay as they are.
     */
    private fun init(context: Context) {
        panes = null
        device = null
        composite = null
        tempComposite = null

        dewarper = SDKDewarper.createOfflineRenderer(context, settings)
    }

    /**
     * Adds or reuses this camera's device and composite in the shared device list while keeping
     * other cameras' entries, so several cameras share one renderer. A reused composite keeps its
     * stored panes, so earlier look-at and fov changes survive.
     */
    fun dewarpMultipleBitmap(
        context: Context,
        cameraId: String,
        mount: String,
        composite: Composite,
        bitmap: Bitmap,
        textureView: TextureView,
    ) {
        // Only the first call builds the renderer; later calls reuse it and its device list.
        if (dewarper == null) init(context)

        val device = updateDevice(cameraId, mount, composite)
        this.cameraId = cameraId
        tempComposite = composite
        dewarper!!.setDevice(cameraId, device)

        // Failures while binding the view or enqueuing are only printed, so the caller sees no
        // error; lastBitmap is set only if setTextureView succeeded.
        try {
            dewarper!!.setTextureView(cameraId, composite.id, textureView)
            lastBitmap = bitmap
            dewarper!!.enqueueImage(cameraId, System.currentTimeMillis().toString(), bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single-camera variant: each call gets a fresh renderer and an emptied device list, so only
     * this camera is configured and its panes always come from the given composite.
     */
    fun dewarpBitmap(
        context: Context,
        cameraId: String,
        mount: String,
        composite: Composite,
        bitmap: Bitmap,
        textureView: TextureView,
    ) {
        init(context)

        clearDevices()
        val device = createDevice(cameraId, mount, composite)
        // The device goes into the settings' list as well as to the renderer, so a later
        // updateDevice search finds it.
        this.devices.put(device)
        this.cameraId = cameraId
        tempComposite = composite
        dewarper!!.setDevice(cameraId, device)
        Log.wtf(TAG, "DEWARP $settings")

        try {
            dewarper!!.setTextureView(cameraId, composite.id, textureView)
            lastBitmap = bitmap
            dewarper!!.enqueueImage(cameraId, System.currentTimeMillis().toString(), bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fisheye config for video from the same device layout and registers that device with
     * a fresh offline renderer so pane edits apply. It returns the built media item.
     */
    fun dewarpVideo(
        context: Context,
        builder: EENMediaItem.Builder,
        mount: String,
        composite: Composite,
        cameraId: String,
    ): EENMediaItem {
        init(context)

        clearDevices()
        // filtered holds the whole video config; filterDevice picks the first device out of its
        // config.devices.
        val filtered = createVideoJson(cameraId, mount, composite)
        devices.put(filterDevice(filtered))
        this.cameraId = cameraId
        tempComposite = composite
        dewarper!!.setDevice(cameraId, filterDevice(filtered))

        try {
            // Width and height are replaced by the shorter screen side, giving a square output; a
            // 1080 by 2340 screen gives 1080 by 1080. If this fails, the 720 by 1184 from
            // createVideoJson remain.
            val min = min(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
            filtered.put("width", min)
            filtered.put("height", min)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        builder.setFisheyeConfig(filtered)
        return builder.build()
    }

    private fun createVideoJson(cameraId: String, mount: String, composite: Composite): JSONObject {
        val json = JSONObject()
        json.put("width", 720)
        json.put("height", 1184)
        json.put("supersampling", 1)
        json.put("canvas", JSONObject())
        json.put("config", createVideoConfig(cameraId, mount, composite))
        return json
    }

    private fun createVideoConfig(cameraId: String, mount: String, composite: Composite): JSONObject {
        val config = JSONObject()
        val devices = JSONArray()
        config.put("devices", devices)

        devices.put(createDeviceVideo(cameraId, mount, composite))
        return config
    }

    /**
     * Same layout as createDevice, but fov, scale and center are numbers rather than strings; it
     * also makes the new entry the current device.
     */
    private fun createDeviceVideo(cameraId: String, mount: String, composite: Composite): JSONObject {
        val device = JSONObject()
        device.put("esn", cameraId)
        device.put("curve", "equidistant")
        device.put("fov", 180)
        device.put("mount", mount)

        val scale = JSONObject()
        scale.put("x", 0.5)
        scale.put("y", 0.5)
        device.put("scale", scale)

        val center = JSONObject()
        center.put("x", 0.5)
        center.put("y", 0.5)
        device.put("center", center)

        val composites = JSONArray()
        device.put("composites", composites)
        composites.put(createCompositeVideo(composite))

        this.device = device
        return device
    }

    /**
     * Unlike createComposite it stores no aspect; it makes this entry the current composite, and
     * createPanes makes its panes current.
     */
    private fun createCompositeVideo(composite: Composite): JSONObject {
        val json = JSONObject()
        json.put("id", composite.id)
        json.put("panes", createPanes(composite))
        this.composite = json
        return json
    }

    /**
     * Returns the first entry of config.devices; if config or devices is missing or empty, the
     * error is printed and null is returned.
     */
    private fun filterDevice(json: JSONObject): JSONObject? {
        try {
            val devices = json.optJSONObject("config").optJSONArray("devices")
            val device = devices.getJSONObject(0)

            return device
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Zero until panes have been built.
     */
    fun getPanesSize(): Int {
        return panes?.length() ?: 0
    }

    /**
     * Empty string when no device is current.
     */
    fun getMount(): String {
        return device?.getString("mount") ?: ""
    }

    fun getCompositeId(): String {
        return composite?.getString("id") ?: ""
    }

    /**
     * A null region gives null; otherwise panes must already be set and region must be a valid
     * index, or a JSON exception is thrown.
     */
    fun getLookAt(region: Int?): Vector3f? {
        if (region != null) {
            val lookAt = panes!!.getJSONObject(region).getJSONObject("lookAt")
            return Vector3f(
                lookAt.getDouble("x").toFloat(),
                lookAt.getDouble("y").toFloat(),
                lookAt.getDouble("z").toFloat(),
            )
        }
        return null
    }

    /**
     * Writes the new direction into the pane JSON and into the matching Pane of the Composite so
     * both stay in sync, then sends the pane to each dewarper present. The offline one also
     * re-renders lastBitmap under a new time id. region must be non-null and valid.
     */
    fun setLookAt(x: Float, y: Float, z: Float, region: Int?) {
        val pane = panes!!.getJSONObject(region!!)
        val lookAt = pane.getJSONObject("lookAt")
        lookAt.put("x", x)
        lookAt.put("y", y)
        lookAt.put("z", z)

        tempComposite!!.panes!![region].lookAt.x = x
        tempComposite!!.panes!![region].lookAt.y = y
        tempComposite!!.panes!![region].lookAt.z = z

        dewarperVideo?.setPane(device!!.getString("esn"), composite!!.getString("id"), region, pane)
        if (dewarper != null) {
            dewarper!!.setPane(cameraId, composite!!.getString("id"), region, pane)
            dewarper!!.enqueueImage(cameraId, System.currentTimeMillis().toString(), lastBitmap)
        }
    }

    /**
     * Same flow as setLookAt but for the pane's fov, rescaled by UtilDewarpViewport.scaleFov; the
     * Composite receives the value as a float.
     */
    fun setFov(region: Int, scale: Float) {
        val pane = panes!!.getJSONObject(region)
        val newFov = UtilDewarpViewport.scaleFov(pane.getDouble("fov"), scale)
        pane.put("fov", newFov)

        tempComposite!!.panes!![region].fov = newFov.toFloat()

        dewarperVideo?.setPane(device!!.getString("esn"), composite!!.getString("id"), region, pane)
        if (dewarper != null) {
            dewarper!!.setPane(cameraId, composite!!.getString("id"), region, pane)
            dewarper!!.enqueueImage(cameraId, System.currentTimeMillis().toString(), lastBitmap)
        }
    }

    /**
     * Default renderer settings with an empty device list; the config and devices properties below
     * read through this object on every access.
     */
    private fun createSettings(): JSONObject {
        val json = JSONObject()
        json.put("width", 768)
        json.put("height", 1136)
        json.put("supersampling", 1)
        json.put("canvas", JSONObject())
        json.put("config", createConfig())
        return json
    }

    private fun createConfig(): JSONObject {
        val config = JSONObject()
        config.put("devices", JSONArray())
        return config
    }

    /**
     * Removes from the end so that each removal does not shift the indexes still to be visited.
     */
    private fun clearDevices() {
        for (i in this.devices.length() - 1 downTo 0) {
            devices.remove(i)
        }
    }

    private val config: JSONObject
        get() = settings.getJSONObject("config")

    private val devices: JSONArray
        get() = this.config.getJSONArray("devices")

    /**
     * Matches devices by esn against cameraId. On a match, mount is ignored and only the composite
     * is found or added; otherwise a new device is built and appended.
     */
    private fun updateDevice(cameraId: String, mount: String, composite: Composite): JSONObject {
        for (i in 0 until devices.length()) {
            val device = devices.getJSONObject(i)
            if (cameraId == device.getString("esn")) {
                updateComposite(device, composite)
                this.device = device
                return device
            }
        }

        val device = createDevice(cameraId, mount, composite)
        devices.put(device)
        return device
    }

    /**
     * A composite found by id becomes current together with its stored panes, without rebuilding
     * them from the given Composite. A new id is appended instead, and createComposite and
     * createPanes make it current.
     */
    private fun updateComposite(device: JSONObject, composite: Composite) {
        val composites = device.getJSONArray("composites")
        for (i in 0 until composites.length()) {
            val c = composites.getJSONObject(i)
            if (composite.id == c.getString("id")) {
                this.composite = c
                this.panes = c.getJSONArray("panes")
                return
            }
        }
        composites.put(createComposite(composite))
    }

    /**
     * Here fov, scale and center are stored as strings.
     */
    private fun createDevice(cameraId: String, mount: String, composite: Composite): JSONObject {
        val device = JSONObject()
        device.put("esn", cameraId)
        device.put("curve", "equidistant")
        device.put("fov", "180")
        device.put("mount", mount)

        val scale = JSONObject()
        scale.put("x", "0.5")
        scale.put("y", "0.5")
        device.put("scale", scale)

        val center = JSONObject()
        center.put("x", "0.5")
        center.put("y", "0.5")
        device.put("center", center)

        val composites = JSONArray()
        device.put("composites", composites)
        composites.put(createComposite(composite))

        // device, composite and panes always point at the most recently built or reused entries, which the
        // getters and setLookAt and setFov act on.
        this.device = device
        return device
    }

    private fun createComposite(composite: Composite): JSONObject {
        val json = JSONObject()
        json.put("id", composite.id)
        json.put("aspect", composite.aspect)
        json.put("panes", createPanes(composite))
        this.composite = json
        return json
    }

    /**
     * Throws if the Composite has no pane list; keeps pane order, so a region index points at the
     * same pane here and in Composite.panes.
     */
    private fun createPanes(composite: Composite): JSONArray {
        val panes = JSONArray()
        for (pane in composite.panes!!) {
            panes.put(createPane(pane))
        }
        this.panes = panes
        return panes
    }

    private fun createPane(pane: Pane): JSONObject {
        val json = JSONObject()
        json.put("fov", pane.fov)
        json.put("x", pane.x)
        json.put("y", pane.y)
        // Only whole-number percent sizes pass: "50%" is kept, while "50" or "12.5%" become
        // "100%".
        json.put("width", if (pane.width.matches("[0-9]+%".toRegex())) pane.width else "100%")
        json.put("height", if (pane.height.matches("[0-9]+%".toRegex())) pane.height else "100%")
        json.put("shader", pane.shader)
        json.put("lookAt", createVector3(pane.lookAt.x, pane.lookAt.y, pane.lookAt.z))
        // Every pane gets the fixed up vector (0, 1, 0).
        json.put("upVector", createVector3(0f, 1f, 0f))
        return json
    }

    private fun createVector3(x: Float, y: Float, z: Float): JSONObject {
        val vector = JSONObject()
        vector.put("x", x)
        vector.put("y", y)
        vector.put("z", z)
        return vector
    }

    /**
     * Once set, setLookAt and setFov also push pane changes to this dewarper, keyed by the current
     * device's esn and composite id.
     */
    fun setDewarperVideo(dewarper: EENDewarper) {
        this.dewarperVideo = dewarper
    }
}
