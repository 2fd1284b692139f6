package com.lornelix.core.model.device

import android.os.Parcelable
import time.Clock
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTimeZone

@Parcelize
data class TimeZone(
	/** The time zone. */
	val zone: String
) : Parcelable {

	/** Get the [DateTimeZone] for this instance. */
	val dateTimeZone: DateTimeZone get() = Clock.dateTimeZoneOf(zone)
	
	/** Get the time zone offset in milliseconds. */
	val offset: Int get() = dateTimeZone.getOffset(null)
	
	/** Get the time zone offset in seconds. */
	val offsetSeconds: Int get() = offset / 1000
	
	companion object {
		/** UTC time zone instance. */
		val UTC = TimeZone("UTC")
	}
	
}
