/*
 * Exposes the app's colour palette to Compose as read-only properties that each call colorResource
 * on their resource id. Nothing is cached, so every read looks the colour up again in the current
 * resources, and a resource set chosen by configuration is picked up on the next recomposition.
 * Every getter except defaultColor's is @Composable, so those colours can only be read inside
 * composition. The lower-case role properties near the end hold no colours of their own: each one
 * forwards to a palette entry. A palette change therefore reaches the role names too.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.lornelix.core.R

/**
 * Gap filler: the app's colour palette as Kotlin reads it (AppColor.ACCENT ...), each read from its colour
 * resource inside composition (the same resources as EenColor, which the decompiled Java code reads);
 * getters keep the plain JVM names (getACCENT(Composer, int)) that the Java lambdas call.
 */
object AppColor {
    /** "No colour set": components that take it fall back to their own default (as EenColor.defaultColor). */
    @get:JvmName("getDefaultColor")
    val defaultColor: Color = Color.Unspecified

    val ACCENT: Color
        @JvmName("getACCENT") @Composable get() = colorResource(R.color.accent)
    val ACCENT_CLEAR: Color
        @JvmName("getACCENT_CLEAR") @Composable get() = colorResource(R.color.accent_clear)
    val ACCENT_DARK: Color
        @JvmName("getACCENT_DARK") @Composable get() = colorResource(R.color.accent_dark)
    val ACCENT_LIGHT: Color
        @JvmName("getACCENT_LIGHT") @Composable get() = colorResource(R.color.accent_light)
    val ACTION_BAR_COLOR: Color
        @JvmName("getACTION_BAR_COLOR") @Composable get() = colorResource(R.color.action_bar_color)
    val BACKGROUND: Color
        @JvmName("getBACKGROUND") @Composable get() = colorResource(R.color.background)
    val BACKGROUND_ITEM: Color
        @JvmName("getBACKGROUND_ITEM") @Composable get() = colorResource(R.color.background_item)
    val BACKGROUND_OVERLAY: Color
        @JvmName("getBACKGROUND_OVERLAY") @Composable get() = colorResource(R.color.background_overlay)
    /**
     * BLACK and WHITE come from resources like every other entry, not from Color.Black or
     * Color.White, so the resource files decide what they are.
     */
    val BLACK: Color
        @JvmName("getBLACK") @Composable get() = colorResource(R.color.black)
    val BLACK_TRANSPARENT_B3: Color
        @JvmName("getBLACK_TRANSPARENT_B3") @Composable get() = colorResource(R.color.black_transparent_b3)
    val DEVICE_ITEM_BACKGROUND: Color
        @JvmName("getDEVICE_ITEM_BACKGROUND") @Composable get() = colorResource(R.color.device_item_background)
    val ELEMENTS: Color
        @JvmName("getELEMENTS") @Composable get() = colorResource(R.color.elements)
    val NEGATIVE: Color
        @JvmName("getNEGATIVE") @Composable get() = colorResource(R.color.negative)
    val NEGATIVE_CLEAR: Color
        @JvmName("getNEGATIVE_CLEAR") @Composable get() = colorResource(R.color.negative_clear)
    val NEGATIVE_DARK: Color
        @JvmName("getNEGATIVE_DARK") @Composable get() = colorResource(R.color.negative_dark)
    val NEGATIVE_LIGHT: Color
        @JvmName("getNEGATIVE_LIGHT") @Composable get() = colorResource(R.color.negative_light)
    val POSITIVE: Color
        @JvmName("getPOSITIVE") @Composable get() = colorResource(R.color.positive)
    val POSITIVE_CLEAR: Color
        @JvmName("getPOSITIVE_CLEAR") @Composable get() = colorResource(R.color.positive_clear)
    val POSITIVE_DARK: Color
        @JvmName("getPOSITIVE_DARK") @Composable get() = colorResource(R.color.positive_dark)
    val POSITIVE_LIGHT: Color
        @JvmName("getPOSITIVE_LIGHT") @Composable get() = colorResource(R.color.positive_light)
    val PRIMARY: Color
        @JvmName("getPRIMARY") @Composable get() = colorResource(R.color.primary)
    val PRIMARY_LIGHT: Color
        @JvmName("getPRIMARY_LIGHT") @Composable get() = colorResource(R.color.primary_light)
    val PRIMARY_MEDIUM: Color
        @JvmName("getPRIMARY_MEDIUM") @Composable get() = colorResource(R.color.primary_medium)
    val PRIMARY_TRANSPARENT_4C: Color
        @JvmName("getPRIMARY_TRANSPARENT_4C") @Composable get() = colorResource(R.color.primary_transparent_4c)
    val PRIMARY_TRANSPARENT_B3: Color
        @JvmName("getPRIMARY_TRANSPARENT_B3") @Composable get() = colorResource(R.color.primary_transparent_b3)
    val PRIMARY_TRANSPARENT_B8: Color
        @JvmName("getPRIMARY_TRANSPARENT_B8") @Composable get() = colorResource(R.color.primary_transparent_b8)
    val PULL_TO_REFRESH_BACKGROUND: Color
        @JvmName("getPULL_TO_REFRESH_BACKGROUND") @Composable get() = colorResource(R.color.pull_to_refresh_background)
    val QL_STREAM_INDICATOR: Color
        @JvmName("getQL_STREAM_INDICATOR") @Composable get() = colorResource(R.color.ql_stream_indicator)
    val SECONDARY: Color
        @JvmName("getSECONDARY") @Composable get() = colorResource(R.color.secondary)
    val SECONDARY_LIGHT: Color
        @JvmName("getSECONDARY_LIGHT") @Composable get() = colorResource(R.color.secondary_light)
    val SECONDARY_MEDIUM: Color
        @JvmName("getSECONDARY_MEDIUM") @Composable get() = colorResource(R.color.secondary_medium)
    val TEXT_ON_PRIMARY: Color
        @JvmName("getTEXT_ON_PRIMARY") @Composable get() = colorResource(R.color.text_on_primary)
    val WARNING: Color
        @JvmName("getWARNING") @Composable get() = colorResource(R.color.warning)
    val WARNING_CLEAR: Color
        @JvmName("getWARNING_CLEAR") @Composable get() = colorResource(R.color.warning_clear)
    val WARNING_DARK: Color
        @JvmName("getWARNING_DARK") @Composable get() = colorResource(R.color.warning_dark)
    val WARNING_LIGHT: Color
        @JvmName("getWARNING_LIGHT") @Composable get() = colorResource(R.color.warning_light)
    val WHITE: Color
        @JvmName("getWHITE") @Composable get() = colorResource(R.color.white)

    // Role names used by the newer rows and toolbar.
    val background: Color
        /**
         * background and surface are two separate resources (BACKGROUND and BACKGROUND_ITEM), so
         * rows drawn with surface can differ from the screen behind them.
         */
        @Composable get() = BACKGROUND
    val surface: Color
        @Composable get() = BACKGROUND_ITEM
    val textPrimary: Color
        /**
         * textPrimary and primary both resolve to PRIMARY. Changing the PRIMARY resource changes
         * primary-coloured text and primary accents together.
         */
        @Composable get() = PRIMARY
    val textSecondary: Color
        /**
         * Secondary text uses SECONDARY_MEDIUM while iconTint uses plain SECONDARY, so icons and
         * secondary text can be themed apart.
         */
        @Composable get() = SECONDARY_MEDIUM
    val iconTint: Color
        @Composable get() = SECONDARY
    val primary: Color
        @Composable get() = PRIMARY
}
