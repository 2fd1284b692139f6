package com.lornelix.core.util

import org.joda.time.DateTimeZone

/** The time zone ids a camera can be set to. */
object TimeZoneProvider {
    fun getTimeZones(): List<String> = DateTimeZone.getAvailableIDs().sorted()
}
