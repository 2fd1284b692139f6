/*
 * Shows a list of attribute strings as a single rounded chip row under a fixed localized title,
 * meant to be used as one item inside a lazy list.
 */
package com.lornelix.core.ui.vsp.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import chiprow.RoundChip
import com.lornelix.core.R

class VspDetailsAttributeItem(
    private val attributes: List<String>,
) {

    @Composable
    fun LazyItemScope.ItemContent() {
        RoundChip(
            label = stringResource(R.string.vsp_special_title),
            values = attributes
        )
    }
}
