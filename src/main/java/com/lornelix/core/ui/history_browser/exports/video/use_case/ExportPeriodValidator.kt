package com.lornelix.core.ui.history_browser.exports.video.use_case

import com.lornelix.core.model.exports.ExportDetails
import androidx.annotation.StringRes
import org.joda.time.DateTime

/**
 * A period is valid only when its start is strictly before its end; equal start and end timestamps
 * are rejected as invalid.
 */
class ExportPeriodValidator {
    /**
     * Validates the provided [period] for exports.
     *
     * @return `null` in case the [period] is valid, and an error message (as string resource id) otherwise.
     */
    @StringRes
    fun validate(period: ExportDetails.Period): Int? =
        if (DateTime(period.startTimestamp).isBefore(DateTime(period.endTimestamp))) null
        else 2132083748
}
