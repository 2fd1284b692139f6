/*
 * Builds the preset pane layouts that CustomViewports wraps into viewports. Each pane is placed
 * with percentage strings, which DataPane scales against the drawing area. Every call creates new
 * DataPane objects, so a caller can change the mutable fov or lookAt of one result without
 * affecting later calls.
 */
package com.lornelix.player_sdk.model

class CustomPanes {
    companion object {
        /**
         * value1 and value2 both give unit-length lookAt vectors: (0.7071, -0.7071, 0) has length
         * 1, and three components of ±0.57735 give sqrt(3 × 1/3) = 1.
         */
        private const val value1 = 0.70710677f // sqrt(2) / 2
        private const val value2 = 0.57735026f // sqrt(3) / 3
        private const val value3 = 0.0001f

        fun createSingle() = listOf(
            DataPane(
                fov = 70f,
                shaderName = "sphere",
                _width = "100%",
                _height = "100%",
                _x = "0%",
                _y = "0%",
                lookAt = Vector3(value1, -value1, 0f)
            )
        )

        /**
         * This is a 2×2 grid: 50% size with x and y of 0% or 50% puts one pane in each quarter,
         * and each pane looks along a different direction.
         */
        fun createQuad() = listOf(
            DataPane(
                fov = 70f,
                shaderName = "sphere",
                _width = "50%",
                _height = "50%",
                _x = "0%",
                _y = "0%",
                lookAt = Vector3(value1, -value1, 0.0001f)
            ),
            DataPane(
                fov = 70f,
                shaderName = "sphere",
                _width = "50%",
                _height = "50%",
                _x = "50%",
                _y = "0%",
                lookAt = Vector3(value2, -value2, value2)
            ),
            DataPane(
                fov = 70f,
                shaderName = "sphere",
                _width = "50%",
                _height = "50%",
                _x = "0%",
                _y = "50%",
                lookAt = Vector3(value2, -value2, -value2)
            ),
            DataPane(
                fov = 70f,
                shaderName = "sphere",
                _width = "50%",
                _height = "50%",
                _x = "50%",
                _y = "50%",
                lookAt = Vector3(-value2, -value2, -value2)
            )
        )

        /**
         * Two full-width 180-degree panorama panes are stacked, the top one at y 0% and the bottom
         * one at 50%.
         */
        fun createDoublePanorama() = listOf(
            DataPane(
                fov = 180f,
                shaderName = "panorama",
                _width = "100%",
                _height = "50%",
                _x = "0%",
                _y = "0%",
                lookAt = Vector3(value1, -value1, 0f)
            ),
            DataPane(
                fov = 180f,
                shaderName = "panorama",
                _width = "100%",
                _height = "50%",
                _x = "0%",
                _y = "50%",
                lookAt = Vector3(0f, 1f, -value3)
            )
        )

        fun createFisheye() = emptyList<DataPane>()
    }
}
