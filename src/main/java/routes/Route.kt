// Stands in for the absent app class Route: a place in the app that a screen asks to open.
package routes

sealed class Route {
    /** A video file at [url], played by the phone's video player. */
    data class Video(val url: String) : Route()
}
