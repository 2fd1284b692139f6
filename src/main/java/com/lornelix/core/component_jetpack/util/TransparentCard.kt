/*
 * Wraps content in a Material 3 card whose container color is replaced by AppColor.defaultColor
 * while the other default card colors are kept; the content runs in the card's column scope.
 */
package com.lornelix.core.component_jetpack.util

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import app.ui.theme.AppColor

@Composable
fun TransparentCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        colors = CardDefaults.cardColors().copy(
            containerColor = AppColor.defaultColor,
        ),
        content = content
    )
}
