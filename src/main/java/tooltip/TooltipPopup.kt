// Stands in for the absent app class TooltipPopup: a hint popup built for an anchor view.
package tooltip

import android.view.View

class TooltipPopup private constructor() {
    /** Shows the anchor's content description as a [HintTooltip] over the anchor (or [root]). */
    class Builder(private val root: View?) {
        var anchorView: View? = null

        fun show() {
            val anchor = anchorView ?: root ?: return
            val text = anchor.contentDescription?.toString() ?: return
            HintTooltip(anchor, HintTooltip.TooltipArgs({ text })).show()
        }
    }
}
