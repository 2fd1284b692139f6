/*
 * Pairs an Int ns with a nullable String-keyed LineCross map; @Parcelize generates the Parcelable
 * code.
 */
package com.lornelix.core.model.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class AnalyticData(var ns: Int, var lines: Map<String, LineCross>?) : Parcelable,
    Serializable
