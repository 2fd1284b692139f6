/*
 * Converts a network Camera's active settings into the CameraIO domain model, and builds the JSON
 * request that switches one camera output's state. mapToDomainModel reads four optional setting
 * groups, most with default and current halves. It copies them into fresh maps and lists and wraps
 * each pair in CameraIO.DV. mapStateSwitchToJson is separate from that mapping and needs only an
 * output name, a flag and a camera id.
 */
package com.lornelix.core.live_video.network.model

import com.lornelix.core.live_video.domain.model.CameraIO
import com.lornelix.core.live_video.domain.util.DomainMapper
import com.lornelix.core.model.camera.Camera
import com.google.gson.JsonObject

class CameraIoDtoMapper: DomainMapper<Camera, CameraIO> {

    override fun mapToDomainModel(model: Camera): CameraIO {
        // The !! throws a NullPointerException when cameraParameters is null. Every later group is
        // null-safe and leaves its map or list empty when absent.
        val activeSettings = model.cameraParameters!!.cameraActiveSettings

        // Keys are copied unchanged, so each map ends up with the same keys as the setting it came
        // from.
        val mappedInputDefaultConfigs = hashMapOf<String, CameraIO.Config>()
        val mappedInputCurrentConfigs = hashMapOf<String, CameraIO.Config>()

        val mappedOutputDefaultConfigs = hashMapOf<String, CameraIO.Config>()
        val mappedOutputCurrentConfigs = hashMapOf<String, CameraIO.Config>()

        val mappedOutputStateDefaults = hashMapOf<String, CameraIO.State>()
        val mappedOutputStateCurrents = hashMapOf<String, CameraIO.State>()

        val mappedDefaultInputs = arrayListOf<CameraIO.IO>()
        val mappedDefaultOutputs = arrayListOf<CameraIO.IO>()

        // The four Config loops copy the same seven fields in the same order, so a field added to
        // CameraIO.Config has to be added in all four.
        activeSettings.cameraIOInputConfig?.`default`?.forEach { (t, u) ->
            mappedInputDefaultConfigs[t] = CameraIO.Config(
                u.username,
                u.polarity,
                u.enable,
                u.isIconVisibleOnScreen,
                u.record,
                u.token,
                u.icon
            )
        }

        activeSettings.cameraIOInputConfig?.current?.forEach { (t, u) ->
            mappedInputCurrentConfigs[t] = CameraIO.Config(
                u.username,
                u.polarity,
                u.enable,
                u.isIconVisibleOnScreen,
                u.record,
                u.token,
                u.icon
            )
        }

        activeSettings.cameraIOOutputConfig?.`default`?.forEach { (t, u) ->
            mappedOutputDefaultConfigs[t] = CameraIO.Config(
                u.username,
                u.polarity,
                u.enable,
                u.isIconVisibleOnScreen,
                u.record,
                u.token,
                u.icon
            )
        }

        activeSettings.cameraIOOutputConfig?.current?.forEach { (t, u) ->
            mappedOutputCurrentConfigs[t] = CameraIO.Config(
                u.username,
                u.polarity,
                u.enable,
                u.isIconVisibleOnScreen,
                u.record,
                u.token,
                u.icon
            )
        }

        // For output states, only the state value is kept for each key.
        activeSettings.cameraIOOutputState?.`default`?.forEach { (t, u) ->
            mappedOutputStateDefaults[t] = CameraIO.State(u.state)
        }

        activeSettings.cameraIOOutputState?.current?.forEach { (t, u) ->
            mappedOutputStateCurrents[t] = CameraIO.State(u.state)
        }

        // Only the default half of cameraIO is read, and the order of inputs and outputs is kept.
        activeSettings.cameraIO?.`default`?.inputs?.forEach {
            mappedDefaultInputs.add(CameraIO.IO(it.token, it.type, it.name))
        }

        activeSettings.cameraIO?.`default`?.outputs?.forEach {
            mappedDefaultOutputs.add(CameraIO.IO(it.token, it.type, it.name))
        }

        // The fourth DV holds defaults only, with null as its current value, so readers of that
        // pair must handle a missing current.
        return CameraIO(
            CameraIO.DV(
                mappedInputDefaultConfigs,
                mappedInputCurrentConfigs
            ),
            CameraIO.DV(
                mappedOutputDefaultConfigs,
                mappedOutputCurrentConfigs,
            ),
            CameraIO.DV(
                mappedOutputStateDefaults,
                mappedOutputStateCurrents,
            ),
            CameraIO.DV(
                CameraIO.CameraIODefaults(
                    mappedDefaultInputs,
                    mappedDefaultOutputs
                ),
                null
            )
        )
    }

    override fun mapFromDomainModel(domainModel: CameraIO): Camera {
        TODO("Not yet implemented")
    }

    /**
     * Returns a two-property object whose camera_settings_add value is itself serialized JSON
     * text, as in the sample below.
     */
    fun mapStateSwitchToJson(
        outputName: String,
        state: Boolean,
        cameraID: String
    ): JsonObject {
        // true maps to "idle" and false to "active". For example, state = false with outputName
        // "out1" gives {"out1":{"state":"active"}}.
        val stateText = if (state) "idle" else "active"

        // {"camera_settings_add":"{ \"settings\": { \"camera_io_output_state\": { \"<outputName>\": {\"state\": \"idle\"} }}}","id":"<cameraID>"}

        val requestToSend = JsonObject()
        val settings = JsonObject()
        val cameraIoOutputState = JsonObject()
        val outputObject = JsonObject()
        val activeState = JsonObject()
        activeState.addProperty("state", stateText)
        outputObject.add(outputName, activeState)
        cameraIoOutputState.add("camera_io_output_state", outputObject)

        settings.add("settings", cameraIoOutputState)

        // toString turns the nested settings object into a string, so the receiver gets escaped
        // JSON inside a string property rather than a nested object.
        requestToSend.addProperty("camera_settings_add", settings.toString())
        requestToSend.addProperty("id", cameraID)
        return requestToSend
    }
}
