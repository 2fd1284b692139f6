/*
 * Shows one event from LprEventCombinedData in an expandable bottom sheet: the camera name as the
 * title, a formatted date, images, a plate, vehicle attributes, user data and action buttons.
 * VspDetailsBottomSheet draws the header and hands off to VspDetailsContent. That function asks
 * the view model for the event's camera, builds an ordered label-to-value map and fills a
 * LazyColumn. Tablet or landscape layouts put the full image and the plate side by side; portrait
 * stacks them. The camera collected from model.cameraFlow feeds both the site attribute and the
 * visibility of the history button. Both buttons log an analytics event before they act.
 */
package com.lornelix.core.ui.vsp.details

import action.execute
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import button.EenTextButton
import app.cardtextfield.EenTextRow
import com.lornelix.core.R
import com.lornelix.core.component_jetpack.bottomsheet.EenBottomSheet
import com.lornelix.core.model.camera.AspectRatio
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraEffectivePermissions
import com.lornelix.core.model.vsp.LprEvent
import com.lornelix.core.model.vsp.LprEventCombinedData
import com.lornelix.core.model.vsp.LprEventResponse
import com.lornelix.core.ui.vsp.VspLocalizer
import com.lornelix.core.util.FirebaseEventsUtil
import com.lornelix.core.util.isLandscapeComposable
import com.lornelix.core.util.logComposeScreen
import com.lornelix.core.util.toDisplayText
import device.DeviceActions
import image.card.ImageCard
import components.ImageSource
import org.joda.time.DateTime
import preview.previewText
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import app.ui.theme.AppColor
import app.ui.theme.Size
import time.Clock

const val TAG = "VspDetailsBottomSheet"

@Composable
fun VspDetailsBottomSheet(
    data: LprEventCombinedData,
    model: VspDetailsViewModel = viewModel(),
    onDismissRequest: () -> Unit,
    onPlateSearch: () -> Unit,
) {
    // Called in the composable body, so it runs again on every recomposition of the sheet.
    TAG.logComposeScreen()
    val context = LocalContext.current
    EenBottomSheet(
        title = data.cameraName.orEmpty(),
        isExpandable = true,
        allowExpand = true,
        onDismissRequest = onDismissRequest,
        content = {
            Column {
                // formatReadableDate may return null, and then no date line is drawn. The
                // getString lambda resolves resource ids through the context captured above.
                data.event.timestamp.let { timestamp ->
                    model.formatReadableDate(timestamp, getString = { context.getString(it) })
                        ?.let { dateTime ->
                            Text(
                                text = dateTime,
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                color = AppColor.SECONDARY_LIGHT,
                                style = MaterialTheme.typography.titleSmall,
                            )
                        }
                }
                VspDetailsContent(
                    data = data,
                    model = model,
                    onDismissRequest = onDismissRequest,
                    onPlateSearch = onPlateSearch,
                )
            }
        },
    )
}

@Composable
private fun ColumnScope.VspDetailsContent(
    data: LprEventCombinedData,
    model: VspDetailsViewModel,
    onDismissRequest: () -> Unit,
    onPlateSearch: () -> Unit,
) {
    // Starts as null until the flow emits. Until then the site row and the history button are
    // absent; they appear on a later recomposition.
    val camera by model.cameraFlow.collectAsState(initial = null)
    val listState = rememberLazyListState()
    // Keyed on a constant, so the fetch runs once when this content enters composition and is not
    // repeated if data changes. A null actorId skips the fetch, and camera stays null.
    LaunchedEffect(true) {
        data.event.actorId?.let { model.fetchCamera(it) }
    }
    // Reading isScrollInProgress here subscribes this composable to it. The event is logged from
    // any recomposition that happens while a scroll is running, not once per gesture.
    if (listState.isScrollInProgress) {
        FirebaseEventsUtil.logEvent(
            eventType = FirebaseEventsUtil.EventType.VSP_SEARCH_DETAILS_SCROLL,
        )
    }

    // Rebuilt on every recomposition. mutableMapOf keeps insertion order, which becomes the
    // display order: site, make, color, direction, vehicle type, then access. Make, color and
    // direction fall back to the ph_na string. Vehicle type has no fallback, so its value can be
    // null.
    val attributes = mutableMapOf<String, String?>().apply {
        if (camera?.locationSummary != null) {
            // Only added once the camera has loaded and has a location summary, so this row can
            // appear after the others.
            put(stringResource(R.string.lpr_details_site), camera?.locationSummary?.name)
        }
        putAll(
            mapOf(
                stringResource(R.string.lpr_details_search_make) to
                        (data.event.vehicleAttributes?.makeDisplay
                            ?: stringResource(R.string.ph_na)),
                stringResource(R.string.lpr_details_search_color) to
                        (VspLocalizer.translateAttribute(data.event.vehicleAttributes?.color)
                            ?: stringResource(R.string.ph_na)),
                stringResource(R.string.lpr_details_search_direction) to
                        (VspLocalizer.translateAttribute(data.event.lprDetection?.direction)
                            ?: stringResource(R.string.ph_na)),
                stringResource(R.string.lpr_details_vehicle_type) to
                        VspLocalizer.translateAttribute(data.event.vehicleAttributes?.bodyType),
            )
        )
        // The access row is added only when the event carries an access type. Put last, it always
        // shows at the bottom of the attributes.
        data.event.accessType?.accessType?.let { type ->
            put(
                key = stringResource(R.string.lpr_details_access),
                value = VspLocalizer.translateAttribute(type),
            )
        }
    }

    val isTablet = com.lornelix.core.util.isTablet
    val isLandscape = isLandscapeComposable()
    // In landscape the list takes 65% of the width. weight(1f) makes it take the column height
    // left over, which keeps the buttons pinned below it.
    LazyColumn(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth(if (isLandscape) 0.65f else 1f)
            .weight(1f)
            .padding(top = Size.L),
        state = listState,
        contentPadding = PaddingValues(horizontal = Size.L),
        content = {
            // If it's tablet, then full image is in plate row
            if (isTablet || isLandscape) {
                // A single lazy item holding the full image and the plate block side by side.
                vspDetailsImagesRow(data)
            } else {
                // Two separate lazy items, the full image above the plate row.
                vspDetailsImages(data)
            }

            // Attribute items
            vspDetailsAttributes(attributes)

            // UserData Attribute items
            data.event.userData?.data?.let { userData ->
                userData
                    .map { (key, value) -> "$key/$value" }
                    .ifEmpty { null }
                    ?.let { items ->
                        item {
                            // All user-data entries share one lazy item and scroll as a block.
                            // Each entry is shown as key/value, for example gate and north become
                            // "gate/north". An empty map turns into null through ifEmpty and adds
                            // no item.
                            Column {
                                items.forEach { userDataItem ->
                                    Text(text = userDataItem)
                                }
                            }
                        }
                    }
            }
        },
    )

    // Landscape uses a horizontal button bar; otherwise the buttons stack in a column under the
    // list.
    if (isLandscape) {
        VspDetailsRowButtons(data.event, camera, onDismissRequest, onPlateSearch)
    } else {
        VspDetailsButtons(
            event = data.event,
            onDismissRequest = onDismissRequest,
            onPlateSearch = onPlateSearch,
            camera = camera,
        )
    }
}

@Composable
private fun VspDetailsButtons(
    event: LprEvent,
    camera: Camera?,
    onDismissRequest: () -> Unit,
    onPlateSearch: () -> Unit,
) {
    // animateContentSize animates the height change when the history button becomes visible after
    // the camera loads.
    Column(
        modifier = Modifier
            .background(AppColor.SECONDARY)
            .padding(
                top = Size.S,
                bottom = Size.L,
            )
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // In portrait the history button sits above the plate search button; the landscape row
        // puts plate search first.
        ViewHistoryBrowserButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Size.L),
            event = event,
            camera = camera,
        )
        PlateSearchButton(
            modifier = Modifier.fillMaxWidth(),
            event = event,
            onDismissRequest = onDismissRequest,
            onPlateSearch = onPlateSearch,
        )
    }
}

@Preview
@Composable
private fun VspDetailsButtonsPreview() {
    val event = LprEvent(
        actorId = "id",
        startTimestamp = Clock.now(),
    )
    val camera = Camera(
        id = "id",
        accountId = "test",
        name = "name",
        createTimestamp = DateTime.parse("2024-10-09T14:58:37.329+00:00"),
        effectivePermissions = CameraEffectivePermissions(
            viewHistoricVideo = true,
        ),
    )

    // The preview camera grants viewHistoricVideo, so the history button is visible here.
    VspDetailsButtons(event, camera, {}, {})
}

@Preview
@Composable
private fun VspDetailsAttributesPreview() {
    // The direction value is null, so the preview shows how a row with a missing value renders.
    val attributes = mapOf(
        stringResource(R.string.lpr_details_site) to previewText(1),
        stringResource(R.string.lpr_details_search_make) to previewText(1),
        stringResource(R.string.lpr_details_search_color) to previewText(1),
        stringResource(R.string.lpr_details_search_direction) to null,
        stringResource(R.string.lpr_details_type) to previewText(1),
    )
    LazyColumn {
        vspDetailsAttributes(attributes)
    }
}

/**
 * Each entry becomes one lazy item keyed by its label. Map keys are unique, so the keys are too,
 * and animateItem can track rows when entries are added or removed.
 */
private fun LazyListScope.vspDetailsAttributes(
    attributes: Map<String, String?>,
) {
    // toDisplayText is applied only to non-null values; a null value reaches EenTextRow as null.
    items(attributes.toList(), key = { it.first }) { (label, value) ->
        EenTextRow(
            modifier = Modifier
                .fillMaxWidth()
                .animateItem(),
            label = label,
            value = value?.toDisplayText(),
        )
        // The spacer lives inside each item, so the gap also follows the last attribute.
        Spacer(modifier = Modifier.height(Size.M))
    }
}

private fun LazyListScope.vspDetailsImages(
    data: LprEventCombinedData,
) {
    // The full image item is added only when an HTTPS URL exists. The plate row item is always
    // added.
    data.event.fullImage?.httpsUrl?.let { url ->
        item { VspDetailsFullImage(url) }
    }
    item { VspDetailsPlateRow(data) }
}

private fun LazyListScope.vspDetailsImagesRow(
    data: LprEventCombinedData,
) {
    // Weights split the row 5:4 between image and plate. If there is no full image, the plate box
    // is the only weighted child and takes the full width.
    item {
        Row {
            data.event.fullImage?.httpsUrl?.let { url ->
                Box(
                    modifier = Modifier
                        .weight(5f)
                        .padding(bottom = Size.XS),
                ) {
                    VspDetailsFullImage(url)
                }
            }
            Box(
                modifier = Modifier.weight(4f),
            ) {
                VspDetailsPlateTabletRow(data)
            }
        }
    }
}

@Composable
private fun VspDetailsFullImage(
    url: String,
) {
    Box(
        modifier = Modifier.padding(horizontal = Size.S),
    ) {
        ImageCard(
            previewSource = ImageSource.ShimmerUrl(url),
            containerColor = AppColor.PRIMARY_MEDIUM,
        )
    }
}

@Preview
@Composable
private fun VspDetailsFullImagePreview() {
    VspDetailsFullImage(url = "https://api.media.example/api/v3.0/media/eventImage.jpeg?deviceId=1003849a&imageId=c5bfe9d9-b210-4ebb-8ed4-81931480645e&timestamp=2025-04-29T02%3A30%3A04.917%2B00%3A00")
}

@Composable
private fun VspDetailsPlateRow(
    data: LprEventCombinedData,
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = Size.L,
                vertical = Size.XS,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Draws nothing when there is no cropped image URL; the plate text then starts at the
        // row's left edge. The fixed 135dp width plus the aspect ratio sets the thumbnail's
        // height.
        data.event.croppedImage?.httpsUrl
            ?.let { url -> ImageSource.ShimmerUrl(url) }
            ?.Content(
                Modifier
                    .width(135.dp)
                    .aspectRatio(AspectRatio.RATIO_16_9.ratio),
                null,
            )
        PlateContent(
            modifier = Modifier.padding(start = Size.XXS),
            data = data,
        )
    }
}

@Composable
private fun VspDetailsPlateTabletRow(
    data: LprEventCombinedData,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = Size.L),
    ) {
        // Unlike the phone row, the thumbnail here fills the column width, and the plate text goes
        // below it instead of beside it.
        data.event.croppedImage?.httpsUrl
            ?.let { url -> ImageSource.ShimmerUrl(url) }
            ?.Content(
                Modifier.aspectRatio(AspectRatio.RATIO_16_9.ratio),
                null,
            )
        PlateContent(
            modifier = Modifier.padding(top = Size.S),
            data = data,
        )
    }
}

@Preview(
    widthDp = 200,
    heightDp = 80,
)
@Composable
private fun VspDetailsPlateRowPreview() {
    // The detection's plate string fills PlateContent's first line and the second string its
    // region line; the cropped image URL drives the thumbnail.
    val data = LprEventCombinedData(
        allEventCounter = 0,
        event = LprEvent(
            actorId = "test1",
            croppedImage = LprEventResponse.Data.CroppedImage(
                "https://example.com/cropped.jpg",
                DateTime.now().plusMinutes(1),
            ),
            lprDetection = LprEventResponse.Data.LprDetection(
                "ABC-123",
                "123-ABC-",
                "exit",
            ),
        ),
    )

    VspDetailsPlateRow(
        data = data,
    )
}

@Composable
private fun VspDetailsRowButtons(
    event: LprEvent,
    camera: Camera?,
    onDismissRequest: () -> Unit,
    onPlateSearch: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.SECONDARY),
        horizontalArrangement = Arrangement.Center,
    ) {
        // The inner row takes 60% of the bar width, and the two equally weighted buttons split
        // that space. When the history button is hidden, plate search keeps only its own half.
        Row(
            modifier = Modifier
                .padding(
                    top = Size.S,
                    bottom = Size.S,
                )
                .fillMaxWidth(.6f)
                .animateContentSize(),
        ) {
            PlateSearchButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Size.S),
                event = event,
                onDismissRequest = onDismissRequest,
                onPlateSearch = onPlateSearch,
            )
            ViewHistoryBrowserButton(
                modifier = Modifier.weight(1f),
                event = event,
                camera = camera,
            )
        }
    }
}

@Composable
private fun PlateContent(
    data: LprEventCombinedData,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // Plate and plate region are each drawn only when present, so this column may be empty.
        data.event.lprDetection?.plate?.let {
            Text(
                text = it,
                color = AppColor.WHITE,
                style = MaterialTheme.typography.titleLarge,
            )
        }

        data.event.lprDetection?.plateRegion?.let {
            Text(
                text = it,
                color = AppColor.WHITE,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}

@Composable
fun PlateSearchButton(
    modifier: Modifier,
    event: LprEvent,
    onDismissRequest: () -> Unit,
    onPlateSearch: () -> Unit
) {
    // No plate means no button at all, so callers can get an empty slot.
    event.lprDetection?.plate?.let { plate ->
        Button(
            content = { Text(stringResource(R.string.lpr_details_search_plate) + " $plate") },
            onClick = {
                FirebaseEventsUtil.logEvent(
                    eventType = FirebaseEventsUtil.EventType.VSP_SEARCH_SEARCH_PLATE_CLICK,
                )
                onDismissRequest.invoke()
                onPlateSearch.invoke()
            },
            modifier = modifier,
        )
    }
}

@Composable
fun ViewHistoryBrowserButton(
    modifier: Modifier,
    event: LprEvent,
    camera: Camera?,
) {
    // False while the camera is still null or the permission flag is missing, so the button stays
    // hidden until a loaded camera grants historic video.
    val isVisible = camera?.effectivePermissions?.viewHistoricVideo ?: false
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
    ) {
        EenTextButton(
            text = stringResource(R.string.lpr_details_history_browser),
            onClick = {
                FirebaseEventsUtil.logEvent(
                    eventType = FirebaseEventsUtil.EventType.VSP_SEARCH_HISTORY_BROWSER_CLICK,
                )
                camera?.let { device ->
                    DeviceActions.ViewPastRecording(
                        device = device,
                        eventTimestamp = event.timestamp
                    )
                        .execute()
                }
            },
        )
    }
}
