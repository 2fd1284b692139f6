/*
 * Renders a centered, vertically stacked placeholder screen whose image, title, optional
 * description and optional button all come from one EmptyStateType value. The caller's modifier
 * decides sizing and scrolling, and the layout always adds Size.L padding around it. Button clicks
 * go straight to onClick, which does nothing by default. Two previews render NO_REQUESTS and
 * NO_EVENTS.
 */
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
import androidx.compose.ui.unit.dp
import app.button.ButtonContent
import app.ui.theme.AppColor
import app.ui.theme.ComponentsPadding
import app.ui.theme.H1L
import app.ui.theme.H2S
import app.ui.theme.Size
import com.lornelix.core.component_jetpack.empty_state.EmptyStateType

/**
 * An empty state used in the app.
 */
@Composable
fun emptyState(
    type: EmptyStateType,
    modifier: Modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
    onClick: () -> Unit = {},
) {
    // Padding is chained after the caller's modifier, so a custom modifier replaces the default
    // fill and scroll but still gets this inset.
    Column(
        modifier = modifier.padding(Size.L),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image size is fixed at 120 dp for every type.
        Image(
            painter = painterResource(type.image),
            contentDescription = type.contentDescription,
            modifier = Modifier.size(120.dp),
        )
        Text(
            text = stringResource(type.title),
            modifier = Modifier.padding(top = Size.N, start = Size.XXXL, end = Size.XXXL),
            color = AppColor.SECONDARY,
            style = MaterialTheme.typography.H2S,
        )
        // The description is drawn only when the type supplies one, and centerDescription switches
        // it between centered and start-aligned text.
        type.description?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.padding(top = Size.S, start = Size.XXXL, end = Size.XXXL),
                color = AppColor.SECONDARY_MEDIUM,
                textAlign = if (type.centerDescription) TextAlign.Center else TextAlign.Start,
                style = MaterialTheme.typography.H1L,
            )
        }
        // The button appears only when buttonText is non-null, so onClick has no effect for types
        // without one. Top padding comes before fillMaxWidth and horizontal padding after it,
        // which insets the button within the full width.
        type.buttonText?.let {
            ButtonContent(
                stringResource(it),
                Modifier.padding(top = Size.XL)
                    .fillMaxWidth()
                    .padding(horizontal = ComponentsPadding.ROW),
                onClick = onClick,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun emptyStatePreview() {
    emptyState(EmptyStateType.NO_REQUESTS)
}

@Preview(showBackground = true)
@Composable
fun emptyStateNoEventsPreview() {
    emptyState(EmptyStateType.NO_EVENTS)
}
