package com.lornelix.core.ui.vsp

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lornelix.core.R
import com.lornelix.core.model.vsp.LprEventFieldValuesResponse

/**
 * Localized texts of the LPR attribute values the API sends as plain words (colours, directions,
 * access types, body types); values it does not know keep the API's text.
 */
object VspLocalizer {
    private val names = mapOf(
        "white" to R.string.lpr_value_white, "black" to R.string.lpr_value_black,
        "gray" to R.string.lpr_value_gray, "silver" to R.string.lpr_value_silver,
        "red" to R.string.lpr_value_red, "blue" to R.string.lpr_value_blue,
        "entry" to R.string.lpr_value_entry, "exit" to R.string.lpr_value_exit,
        "allowed" to R.string.lpr_value_allowed, "denied" to R.string.lpr_value_denied,
        "sedan" to R.string.lpr_value_sedan, "suv" to R.string.lpr_value_suv, "truck" to R.string.lpr_value_truck,
    )

    @StringRes
    fun localizedResId(value: LprEventFieldValuesResponse.Value): Int? = names[value.value.lowercase()]

    @Composable
    fun translateAttribute(value: String?): String? =
        value?.let { v -> names[v.lowercase()]?.let { stringResource(it) } ?: v }
}
