package layout

import android.content.res.Configuration
import android.content.res.Resources

/** Column count of a camera grid: the view mode (cameras per row), one more in landscape. */
object GridSpanUtil {
    fun getSpanCount(resources: Resources, viewMode: Int): Int {
        val columns = viewMode.coerceAtLeast(1)
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) columns + 1 else columns
    }
}
