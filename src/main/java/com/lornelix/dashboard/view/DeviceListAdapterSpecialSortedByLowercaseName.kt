/*
 * Orders AdapterItem elements case-insensitively by name, lowercased in the default locale, so
 * "kilo" precedes "Lima".
 */
package com.lornelix.dashboard.view

import com.lornelix.core.model.device.AdapterItem
import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues

class DeviceListAdapterSpecialSortedByLowercaseName<T> : Comparator<T> {
    /**
     * Throws on a null name or a non-AdapterItem element.
     */
    override fun compare(first: T, second: T): Int = compareValues((first as AdapterItem).name!!.lowercase(Locale.getDefault()), (second as AdapterItem).name!!.lowercase(Locale.getDefault()))
}
