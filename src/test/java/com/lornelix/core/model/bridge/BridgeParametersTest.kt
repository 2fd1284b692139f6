/*
 * Checks that BridgeParameters with a filter array and with null filters count as equal and share
 * a hash code, so the filters take no part in equality.
 */
package com.lornelix.core.model.bridge

import org.junit.Assert.assertEquals
import org.junit.Test

class BridgeParametersTest {
    @Test
    fun parametersEqualWithAndWithoutFiltersHashAlike() {
        val withFilters = BridgeParameters(null, null, arrayOf("motion"))
        val withoutFilters = BridgeParameters(null, null, null)

        assertEquals(withFilters, withoutFilters)
        assertEquals(withFilters.hashCode(), withoutFilters.hashCode())
    }
}
