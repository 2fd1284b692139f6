package com.lornelix.core.ui.history_browser

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/** The time span one timeline cell covers, from the finest zoom to the coarsest. */
enum class PeriodDuration(val duration: Duration) {
    M1(1.minutes),
    M5(5.minutes),
    M15(15.minutes),
    M30(30.minutes),
    H1(1.hours);

    companion object {
        fun all(): List<PeriodDuration> = entries
    }
}
