/*
 * Holds the panes of one layout and sends gestures and drawing to them. panes starts empty, so
 * applyScreenProperties must run first. Each call rebuilds the panes from data.panes after
 * converting them to percentage values. zoom changes a pane's DataPane fov. The mount-aware move
 * hands the pane's lookAt to the gesture helper. Pane.bind reads this data on the next draw. draw
 * groups the panes by shader name, so each shader and the texture are bound once per group.
 */
package com.lornelix.player_sdk.model

import android.opengl.GLES20
import dewarp.DewarpGestureHelper

class Viewport(val data: DataViewport, private val dewarpGestureHelper: DewarpGestureHelper = DewarpGestureHelper.DEFAULT) {
    private val MIN_FOV = 30f
    private val MAX_FOV = 120f
    var panes: MutableList<Pane> = ArrayList()
    /**
     * Divides the fov by the intensity and clamps the result to 30..120. With fov 90, an intensity
     * of 2 gives 45, and 0.5 gives 180, which is clamped to 120.
     */
    fun zoom(pane: Int, intensity: Float) {
        getPaneByRegionOrNull(pane)?.let {
            it.data.fov = scaleFov(it.data.fov, intensity)
        }
    }

    /**
     * Unlike zoom, this indexes panes directly, so region numbers are not remapped. An index out
     * of range does nothing.
     */
    fun move(pane: Int, newLookAt: Vector3) {
        panes.getOrNull(pane)?.data?.lookAt = newLookAt
    }

    fun move(pane: Int, distance: Pair<Float, Float>, mount: Mount) {
        getPaneByRegionOrNull(pane)?.let { paneVH ->
            dewarpGestureHelper.applyMove(
                paneVH.data.lookAt,
                data.regionType,
                mount,
                paneVH.data.shaderType,
                distance
            )
        }
    }

    // With two panes, regions up to 1 map to the first pane and the rest to the second
    private fun getPaneByRegionOrNull(pane: Int): Pane? {
        // With one pane, every region number returns it. With zero or three or more panes, the
        // number is a direct index, and null means out of range.
        return when (panes.size) {
            1 -> panes[0]
            2 -> when {
                pane <= 1 -> panes[0]
                else -> panes[1]
            }
            else -> panes.getOrNull(pane)
        }
    }

    private fun scaleFov(dataFov: Float, intensity: Float): Float {
        val zoom = dataFov / intensity
        return when {
            zoom > MAX_FOV -> MAX_FOV
            zoom < MIN_FOV -> MIN_FOV
            else -> zoom
        }
    }

    /**
     * Throws away the old panes, so earlier zoom and move changes are lost.
     */
    fun applyScreenProperties(width: Float, height: Float) {
        panes.clear()
        for (paneData in DataPane.copyToPercentageValues(data.panes)) {
            panes.add(Pane(paneData, width, height))
        }
    }

    /**
     * The texture is bound to unit 0 and the sampler is set to 0. Panes whose shader name has no
     * entry in shaderMap are skipped. Groups are drawn in HashMap key order, not in pane order.
     */
    fun draw(shaderMap: HashMap<String, Shader>, texture: Int, targetTexture: Int) {
        val groupByShadersMap = HashMap<String, ArrayList<Pane>>()
        for (pane in panes) {
            val shaderNameFromPane = pane.data.shaderName
            groupByShadersMap.getOrPut(shaderNameFromPane) { ArrayList() }
                .add(pane)
        }
        for (key: String in groupByShadersMap.keys) {
            val shader = shaderMap[key]
            if (shader != null) {
                shader.bind()
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glBindTexture(targetTexture, texture)
                GLES20.glUniform1i(shader.textureHandle, 0)
                groupByShadersMap[key]?.let {
                    for (pane in it) {
                        // bind comes before draw so that the matrices reflect the current fov and
                        // lookAt.
                        pane.bind(shader)
                        pane.draw(shader)
                    }
                }

            }
        }
    }
}
