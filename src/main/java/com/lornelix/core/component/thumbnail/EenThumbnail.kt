/*
 * Shows a preview card for one device: it loads a snapshot for a given time and optional crop
 * area, and fills counter, header and timestamp sections. Each of those sections is made visible
 * only when its setter is called, and none of the setters hides it again.
 */
package com.lornelix.core.component.thumbnail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.PreviewCardBinding
import time.Clock
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class EenThumbnail @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyle : Int = 0)
    :FrameLayout(context,attrs,defStyle) {

    /**
     * The card is inflated straight into this layout (attach is true), so its views become this
     * frame's children.
     */
    private val binding = PreviewCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun loadThumbnail(deviceId: String, dateTime : DateTime, cropRect : List<Double>? = null) {
        // The time is turned into text by Clock.format before it goes to the snapshot loader, and
        // cropRect is passed through unchanged, even when null.
        binding.preview.loadSnapshot(
            deviceId,
            Clock.format(dateTime),
            cropRect
        )
    }

    fun setCounter(count : Int) {
        binding.counter.visibility = View.VISIBLE
        binding.counterText.text = count.toString()
    }

    fun setHeader(header : String) {
        binding.header.visibility = View.VISIBLE
        binding.header.text = header
    }

    fun setTimestamp(dateTime : DateTime) {
        // With the 24-hour pattern, a quarter past nine in the evening prints as 21:15:00.
        val timeFormatter = DateTimeFormat.forPattern(TIME_FORMAT)

        binding.timestamp.run {
            visibility = View.VISIBLE
            // Shown in the device's local time zone
            text = timeFormatter.print(dateTime.withZone(DateTimeZone.getDefault()))
        }
    }

    companion object {
        const val TIME_FORMAT = "HH:mm:ss"
    }
}
