package com.lornelix.player_sdk.model

/** How a fisheye camera is mounted; decides the dewarp correction. */
enum class Mount {
    CEILING, FLOOR, WALL;

    companion object {
        /** Case-insensitive name match; null or unknown values yield CEILING. */
        fun valueOfOrDefault(value: String?): Mount =
            entries.firstOrNull { it.name == value?.uppercase() } ?: CEILING
    }
}
