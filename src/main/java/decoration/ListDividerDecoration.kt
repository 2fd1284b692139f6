// Stands in for the absent app class decoration.ListDividerDecoration: a one-pixel divider line
// between the items of a list laid out in the given orientation.
package decoration

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.lornelix.core.R

class ListDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {
    init {
        setDrawable(GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.list_divider_k1))
            setSize(1, 1)
        })
    }
}
