package app.callbacks.noop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.button.EenButton
import com.lornelix.core.component_jetpack.button.ButtonSize
import com.lornelix.core.component_jetpack.button.ButtonType
import com.lornelix.core.component_jetpack.empty_state.EmptyStateDevicesType
import app.ui.theme.ComponentsPadding
import app.ui.theme.EenColor
import theme.EenImageSize
import theme.EenSize
import theme.bodyMediumStyle
import theme.bodySmallStyle

@Preview(showBackground = true)
@Composable
fun EenEmptyStateDevicesFirstButtonHidePreview() {
    // This preview shows a type whose first button is suppressed by the caller.
    EenEmptyStateDevices(
        type = EmptyStateDevicesType.NO_CAMERAS_YET,
        showFirstButton = false,
        firstButtonOnClick = {},
        secondButtonOnClick = {}
    )
}

@Preview(showBackground = true)
@Composable
fun EenEmptyStateDevicesPreview() {
    EenEmptyStateDevices(
        type = EmptyStateDevicesType.NO_MATCHING_CAMERAS,
        firstButtonOnClick = {},
        secondButtonOnClick = {}
    )
}

@Preview(showBackground = true)
@Composable
fun EenEmptyStateDevicesSecondButtonDisabledPreview() {
    // This preview shows a disabled state driven by firstEnabled = false.
    EenEmptyStateDevices(
        type = EmptyStateDevicesType.NO_DEVICES,
        firstEnabled = false,
        firstButtonOnClick = {},
        secondButtonOnClick = {}
    )
}

/**
 * Pre-made empty state content for devices, that displays
 *  - an icon
 *  - a primary text label
 *  - a secondary text label, if the type has one
 *  - 0-2 buttons
 *
 * @param type [EmptyStateDevicesType] enum type to set the parameters of the empty state
 * @param showFirstButton shows the first button from type if it's filled in; defaults to true
 * @param showSecondButton shows the second button from type if it's filled in; defaults to true
 * @param firstEnabled enables the first button; defaults to true
 * @param secondEnabled enables the second button; defaults to true
 * @param firstButtonOnClick lambda for the first button of type; defaults to empty lambda
 * @param secondButtonOnClick lambda for the second button of type; defaults to empty lambda
 */
@Composable
fun EenEmptyStateDevices(
    type: EmptyStateDevicesType,
    showFirstButton: Boolean = true,
    showSecondButton: Boolean = true,
    firstEnabled: Boolean = true,
    secondEnabled: Boolean = true,
    firstButtonOnClick: () -> Unit = {},
    secondButtonOnClick: () -> Unit = {},
) {
    // verticalScroll keeps the content reachable when the icon, texts and buttons are taller than
    // the available height, for example on small screens or with large font scaling.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = EenSize.XS)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The content description is passed as a plain value, not resolved through stringResource
        // like the labels.
        Image(
            modifier = Modifier.size(EenImageSize.XL),
            painter = painterResource(id = type.icon),
            contentDescription = type.iconContentDescription
        )

        // The wide start and end padding keeps long labels from running edge to edge.
        Text(
            text = stringResource(id = type.textPrimary),
            modifier = Modifier
                .padding(start = EenSize.XXXL, top = EenSize.N, end = EenSize.XXXL),
            color = EenColor.SECONDARY,
            style = MaterialTheme.typography.bodyMediumStyle
        )

        // A type without secondary text skips this Text and its top padding entirely. The buttons
        // then sit closer to the primary label.
        type.textSecondary?.let { secondary ->
            Text(
                text = stringResource(id = secondary),
                modifier = Modifier
                    .padding(start = EenSize.XXXL, top = EenSize.S, end = EenSize.XXXL),
                color = EenColor.SECONDARY_MEDIUM,
                style = MaterialTheme.typography.bodySmallStyle,
                textAlign = TextAlign.Center
            )
        }

        // The buttons are limited to 85% of the parent width, then inset further by dynamic
        // horizontal padding. Each button fills what remains.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .padding(top = EenSize.XL)
        ) {
            // A button is drawn only when the type defines one and the caller has not hidden it.
            // showFirstButton = true cannot add a button to a type without one. The null check
            // also lets type.firstButton.text be read without !!.
            if (type.firstButton != null && showFirstButton)
                EenButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = ComponentsPadding.dynamicPadding()),
                    text = stringResource(id = type.firstButton.text),
                    type = ButtonType.PRIMARY,
                    size = ButtonSize.SMALL,
                    onClick = firstButtonOnClick,
                    isEnabled = firstEnabled
                )

            // This follows the same rule as the first button. It is styled as INFO rather than
            // PRIMARY, so the first button stays the visually dominant action. If both are drawn,
            // they stack directly, with no spacer between them.
            if (type.secondButton != null && showSecondButton)
                EenButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = ComponentsPadding.dynamicPadding()),
                    text = stringResource(id = type.secondButton.text),
                    type = ButtonType.INFO,
                    size = ButtonSize.SMALL,
                    onClick = secondButtonOnClick,
                    isEnabled = secondEnabled
                )
        }
    }
}
