package swipe

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.ItemTouchHelper
import com.lornelix.core.R
import com.lornelix.core.component.swipe_helper.EenSwipeHelperSideSettings

/**
 * What EenSwipeHelper draws behind a swiped row and which directions it accepts (absent from the
 * first commit; members from EenSwipeHelper's use). create() is the swipe-to-add of the available
 * devices list: a swipe to the start reveals an add icon on the end side.
 */
data class SwipeConfig(
    val swipeDirections: Int,
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val swipeColorRes: Int,
    @ColorRes val iconColorRes: Int,
    val rightSettings: EenSwipeHelperSideSettings? = null,
    val leftSettings: EenSwipeHelperSideSettings? = null,
) {
    companion object {
        fun create() = SwipeConfig(
            ItemTouchHelper.LEFT,
            R.color.swipe_add_background,
            R.color.swipe_add,
            R.color.swipe_add_icon,
            rightSettings = EenSwipeHelperSideSettings(R.drawable.ic_swipe_add),
        )
    }
}
