package preview

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import com.lornelix.core.util.toPlainText

/** Gap filler: placeholder text of a given number of words for the kit's @Preview functions. */
object EenPreviewText {
    fun text(words: Int): String = previewText(words)
}

fun previewText(words: Int): String = LoremIpsum(words).toPlainText().trim()
