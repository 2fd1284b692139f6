// Stands in for the absent app class BuildSubtitleUseCase: a download row's subtitle (size, then the
// expiry date or "Expired").
package subtitle

import com.lornelix.core.R
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.files.downloads.list.use_case.Segment
import com.lornelix.core.ui.files.downloads.list.use_case.Subtitle
import com.lornelix.core.ui.history_browser.exports.video.use_case.ExportDateFormatter
import format.GetBytesInReadableFormatUseCase
import org.joda.time.DateTime

/**
 * Builds download and archive row subtitles as coloured segments, formatting sizes with
 * GetBytesInReadableFormatUseCase and dates with ExportDateFormatter.
 */
class BuildSubtitleUseCase(
    private val bytes: GetBytesInReadableFormatUseCase,
    private val dates: ExportDateFormatter,
) {
    /**
     * getString resolves string resources, so this class needs no Context. For example, a file
     * expiring after now gets a grey size and a grey "Expires <date>". If expire equals now or is
     * earlier, isAfter is false and the row ends in a red "Expired".
     */
    fun build(mimeType: MimeType?, size: Long?, expire: DateTime, now: DateTime, getString: (Int) -> String): Subtitle {
        val segments = mutableListOf<Segment>()
        // Directories and unknown sizes get no size segment, but a null mimeType still counts as a
        // file.
        if (mimeType != MimeType.DIRECTORY && size != null) segments += Segment(bytes.format(size), android.graphics.Color.GRAY)
        segments += if (expire.isAfter(now)) Segment("${getString(R.string.downloads_a08_expires)} ${dates.formatDateTime(dateTime = expire)}", android.graphics.Color.GRAY)
        else Segment(getString(R.string.downloads_a08_expired), android.graphics.Color.RED)
        return Subtitle(segments, " · ")
    }

    /** An archive row's subtitle: the size (files only), then the creation date. */
    operator fun invoke(mimeType: MimeType?, size: Long?, created: DateTime, getString: (Int) -> String): Subtitle {
        val segments = mutableListOf<Segment>()
        if (mimeType != MimeType.DIRECTORY && size != null) segments += Segment(bytes.format(size), android.graphics.Color.GRAY)
        segments += Segment(dates.formatDateTime(dateTime = created), android.graphics.Color.GRAY)
        return Subtitle(segments, " · ")
    }
}
