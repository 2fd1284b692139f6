/*
 * Orders AdapterItem elements by exact, case-sensitive name, so "Zed" sorts before "alpha" and a
 * null name sorts before any other.
 */
package com.lornelix.dashboard.view

import com.lornelix.core.model.device.AdapterItem
import java.util.Comparator
import kotlin.comparisons.compareValues

class DeviceListAdapterAddViewportsForSortedByName<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int = compareValues((first as AdapterItem).name, (second as AdapterItem).name)
}
