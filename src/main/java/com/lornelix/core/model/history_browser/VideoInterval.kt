package com.lornelix.core.model.history_browser

import org.joda.time.DateTime
import java.io.Serializable

/**
 * end is mutable so an interval can be extended in place as later media arrives.
 */
data class VideoInterval(
    /**
     * Start timestamp of the video interval.
     */
    val start: DateTime,

    /**
     * End timestamp of the video interval.
     */
    var end: DateTime,

    /**
     * URL to the media file.
     */
    val mp4Url: String? = null
) : Serializable
