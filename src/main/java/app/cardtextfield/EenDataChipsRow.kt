/*
 * Renders a full-width panel with a one-line header above a wrapping group of read-only chips, one
 * per string, plus a preview that feeds it sample key/value pairs. The Column stacks the header, a
 * small spacer and a FlowRow, so chips move to a new line when the width runs out.
 */
package app.cardtextfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.ComponentsPadding
import app.ui.theme.EenColor
import app.ui.theme.Size
import app.ui.theme.buildStyleHeading
import chip.EenChip
import com.lornelix.core.component_jetpack.chip.ChipType
import preview.previewText

@Composable
fun EenDataChipsRow(header: String, data: List<String>) {
  Column(modifier = Modifier
    .background(EenColor.BACKGROUND_ITEM)
    .fillMaxWidth()
    .padding(ComponentsPadding.ROW), horizontalAlignment = Alignment.Start) {
    // maxLines = 1 keeps a long header to a single line.
    Text(header, color = EenColor.PRIMARY, maxLines = 1, style = buildStyleHeading(MaterialTheme.typography.bodyLarge))
    Spacer(modifier = Modifier.height(Size.XS))
    FlowRow(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(Size.S)) {
      // Each chip has a no-op click handler and is never shown selected, so the row only displays
      // data.
      data.forEach { feature ->
        EenChip(
          label = feature,
          chipType = ChipType.READ_ONLY,
          isSelected = false,
          onClick = {

          }
        )
      }
    }
  }
}
@Preview
@Composable
fun VspUserData() {
  val data = mapOf(previewText(1) to previewText(1), previewText(5) to previewText(1))
  // Each map entry becomes one chip label, for example key "a" and value "b" give "a/b".
  EenDataChipsRow(header = "User data", data = data.map { entry-> entry.key+"/"+entry.value })
}
