package chip

import android.content.Context
import com.google.android.material.chip.Chip

/**
 * A removable tag: a chip showing its close icon (the caller sets what the icon does).
 */
class TagChip(context: Context) : Chip(context) {
    init {
        isCloseIconVisible = true
        isCheckable = false
    }
}
