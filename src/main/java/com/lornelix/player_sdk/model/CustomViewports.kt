/*
 * Wraps each CustomPanes preset in a named DataViewport with a fixed id. getAll returns Quad,
 * Panorama, Single and Fisheye in that order, and builds all four anew on every call.
 */
package com.lornelix.player_sdk.model

class CustomViewports {
    companion object {
        fun createQuad() = DataViewport(
            id = "49921611-68a2-4641-87c2-b901495098bf",
            name = "Quad",
            panes = CustomPanes.createQuad()
        )

        fun createPanorama() = DataViewport(
            id = "68c522a3-e0bd-4896-947e-45cb869a8193",
            name = "Panorama",
            panes = CustomPanes.createDoublePanorama()
        )

        fun createSingle() = DataViewport(
            id = "60002a6f-c9e7-49a1-b033-1e1710d3dd5b",
            name = "Single",
            panes = CustomPanes.createSingle()
        )

        /**
         * This viewport holds the empty pane list from CustomPanes.createFisheye.
         */
        fun createFisheye() = DataViewport(
            id = "04b93608-9381-4489-b5b0-525b61e71d49",
            name = "Fisheye",
            panes = CustomPanes.createFisheye()
        )

        fun getAll() = listOf(
            createQuad(),
            createPanorama(),
            createSingle(),
            createFisheye()
        )
    }
}
