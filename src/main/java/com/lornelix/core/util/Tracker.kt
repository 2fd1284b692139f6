// Stands in for the absent app object Tracker: analytics events of the UI, logged to Firebase
// Analytics. Members: those the callers use.
package com.lornelix.core.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object Tracker {
    private fun log(event: String, params: Bundle? = null) {
        FirebaseAnalytics.getInstance(CoreHolder.holder.application).logEvent(event, params)
    }

    /** Text appearance of a highlighted menu row. */
    val highlightedTextColor = com.lornelix.core.R.style.MenuRowHighlighted

    /** This build carries no white-label branding. */
    val whiteLabelled = false

    /** A reseller who may only use the business portal was sent there instead of home. */
    fun logNavigationReseller() = log("navigation_reseller_business_portal")

    /** Views that announce a feature when they are attached. */
    object ViewFeatureAttached {
        fun videoSearchBar() = log("view_feature_attached", Bundle().apply { putString("feature", "video_search_bar") })
    }
}

/** A screen was shown: logged as a screen view named by the fragment's class. */
fun androidx.fragment.app.Fragment.trackScreen() = FirebaseAnalytics.getInstance(requireContext())
    .logEvent("screen_view", Bundle().apply { putString("screen_class", javaClass.simpleName) })
