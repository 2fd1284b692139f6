/*
 * Draws this app's snackbars. EenSnackbarHost connects a SnackbarDelegate to Compose's
 * SnackbarHost and passes each shown snackbar's message to EenSnackbar. EenSnackbar draws an
 * accent-coloured bar with an optional icon for the type, the message, and an optional text
 * button. The button runs its handler first and then, if dismissOnClick is set, closes the
 * snackbar currently shown on the host state. The previews draw each type directly, and a Scaffold
 * preview shows one through the delegate when its floating action button is clicked.
 */
package com.lornelix.core.component_jetpack.snackbar

import preview.EenPreviewText

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp

import app.ui.theme.ComponentsPadding
import app.ui.theme.AppColor as EenColor
import app.ui.theme.Size
import theme.buildStyleButton

import com.lornelix.core.util.toPlainText

@Composable
fun EenSnackbarHost(
    delegate: SnackbarDelegate,
) {
    // Only the message comes from the queued snackbar data. The type and action are read from the
    // delegate every time this content composes.
    SnackbarHost(hostState = delegate.hostState) { data ->
        EenSnackbar(
            type = delegate.type,
            message = data.visuals.message,
            button = delegate.action,
            snackbarHostState = delegate.hostState,
        )
    }
}

@Composable
fun EenSnackbar(
    type: SnackbarType,
    message: String,
    button: SnackbarButton? = null,
    snackbarHostState: SnackbarHostState,
) {
    // The start and end padding match the row padding used elsewhere, and the bottom padding of
    // Size.Default lifts the bar off the lower edge of the host.
    Snackbar(
        modifier = Modifier
            .padding(
                start = ComponentsPadding.ROW,
                end = ComponentsPadding.ROW,
                bottom = Size.Default
            ),
        containerColor = EenColor.ACCENT,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When the type has no icon, no space is kept for one, so the message starts at the
            // bar's content edge.
            if (type.iconRes != null) {
                // size comes before padding, so the 30.dp box includes Size.S on each side and the
                // drawn image is 30.dp minus twice Size.S.
                Image(
                    painter = painterResource(type.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .padding(Size.S)
                )
            }
            // weight(1f) gives the message all the width the icon and button leave, so a long
            // message wraps instead of pushing the button out of the row.
            Text(
                message,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Size.L),
                color = EenColor.PRIMARY,
                style = MaterialTheme.typography.buildStyleButton()
            )
            button?.let {
                val buttonText = stringResource(it.textRes)
                Text(
                    buttonText,
                    modifier = Modifier.clickable {
                        it.onClick()
                        // Dismissal runs after onClick and targets whatever snackbar the host
                        // shows at that moment. If none is showing, the null check skips it.
                        if (it.dismissOnClick) snackbarHostState.currentSnackbarData?.dismiss()
                    },
                    color = EenColor.SECONDARY,
                    style = MaterialTheme.typography.buildStyleButton(),
                )
            }
        }
    }
}

@Preview
@Composable
fun EenSnackbarSuccessPreview() {
    // This host state is created only to fill the parameter. Nothing is shown through it, so
    // dismissing from the preview's button finds no current snackbar.
    val hostState = remember { SnackbarHostState() }
    EenSnackbar(
        type = SnackbarType.SUCCESS,
        message = LoremIpsum(3).toPlainText(),
        button = SnackbarButton(R.string.actions_ok, onClick = {}),
        snackbarHostState = hostState,
    )
}

@Preview
@Composable
fun EenSnackbarFailurePreview() {
    val hostState = remember { SnackbarHostState() }
    EenSnackbar(
        type = SnackbarType.FAILURE,
        message = EenPreviewText(1),
        snackbarHostState = hostState,
    )
}

@Preview
@Composable
fun EenSnackbarWarningPreview() {
    val hostState = remember { SnackbarHostState() }
    EenSnackbar(
        type = SnackbarType.WARNING,
        message = EenPreviewText(8),
        snackbarHostState = hostState,
    )
}

@Preview
@Composable
fun ScaffoldWithEenSnackbar() {
    // The same delegate feeds both the host and the button's show call, which is how a click
    // reaches the snackbar host.
    val delegate = SnackbarDelegate.rememberEenSnackbarDelegate()
    Scaffold(
        snackbarHost = {
            EenSnackbarHost(delegate)
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    delegate.show(
                        SnackbarType.SUCCESS,
                        EenPreviewText(2),
                        action = SnackbarButton(R.string.actions_ok, {})
                    )
                },
                content = {
                    Icon(
                        imageVector = SnackbarComposables.showSnackbarAction,
                        contentDescription = null,
                    )
                }
            )
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
    ) {}
}
