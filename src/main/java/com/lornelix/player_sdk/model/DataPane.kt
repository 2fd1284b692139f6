/*
 * Describes one viewport pane: its field of view, shader name, view direction, and its size and
 * position as strings that Gson reads from the width, height, x and y keys. The getters scale
 * percentage strings against a given maximum. copyToPercentageValues first rewrites panes given as
 * plain integers into percentages.
 */
package com.lornelix.player_sdk.model

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlin.math.floor

@Parcelize
data class DataPane(
    var fov: Float,
    @field:SerializedName("shader") val shaderName: String,
    @field:SerializedName("width") private val _width: String,
    @field:SerializedName("height") private val _height: String,
    @field:SerializedName("x") private val _x: String,
    @field:SerializedName("y") private val _y: String,
    var lookAt: Vector3,
) : Parcelable {

    internal val shaderType get() = ShaderType.valueOfOrDefault(shaderName)

    fun getWidth(maxWidth: Float): Float {
        return calculatePercentage(_width, maxWidth)
    }

    fun getHeight(maxHeight: Float): Float {
        return calculatePercentage(_height, maxHeight)
    }

    fun getX(maxX: Float): Float {
        return calculatePercentage(_x, maxX)
    }

    fun getY(maxY: Float): Float {
        return calculatePercentage(_y, maxY)
    }

    fun isValuesInPercentages():Boolean{
        // A bare zero counts as valid, because calculatePercentage trims "0" to an empty string
        // and then reads it as 0.
        return listOf(_width,_height,_x,_y).all { it.contains("%") || it.toFloatOrNull() == 0f }
    }

    /**
     * Drops the last character (the '%') and returns that percentage of [max], rounded down.
     */
    private fun calculatePercentage(percentageString: String, max: Float): Float {
        val s = percentageString.substring(0, percentageString.length - 1)
        // For example, "50%" with max 1080 gives floor(50 × 1080 / 100) = 540.
        return floor(s.ifEmpty { "0" }.toFloat() * max / 100.0).toFloat()
    }

    companion object {
        fun copyToPercentageValues(panes: List<DataPane>): List<DataPane> {
            return try {
                panes.map { dataPane ->
                    if (dataPane.isValuesInPercentages()) return@map dataPane
                    // Width is 100% split evenly among the panes that share this pane's y, and
                    // height among those that share its x, so three panes in one row get about
                    // 33.33% each.
                    val width = panes.let { paneList -> 1F / paneList.count { dataPane._y == it._y } * 100F }
                    val height = panes.let { paneList -> 1F / paneList.count { dataPane._x == it._x } * 100F }

                    // x is taken against a row width of this pane's width times the row count. Two
                    // panes of width 640 at x 0 and 640 get 0% and 640 / (640 × 2) × 100 = 50%.
                    val x =
                        (dataPane._x
                            .toInt()
                            .toFloat() / (dataPane._width.toInt() * panes.count { it._y == dataPane._y })) * 100f
                    val y =
                        (dataPane._y
                            .toInt()
                            .toFloat() / (dataPane._height.toInt() * panes.count { it._x == dataPane._x })) * 100f

                    dataPane.copy(
                        _width = "${width}%",
                        _height = "${height}%",
                        _x = "${x}%",
                        _y = "${y}%"
                    )
                }
            } catch (e: Exception) {
                // Any non-integer value throws during the map, and the original list is then
                // returned with no pane converted.
                e.printStackTrace()
                panes
            }
        }
    }
}
