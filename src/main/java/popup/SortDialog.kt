/*
 * Builds anchored, modal drop-down menus of labelled rows from string resources, where a disabled
 * row is greyed and ignores taps. Callers pass either Item lists with an ItemCallback, or
 * SortOption lists with a lambda; createCustomMenu turns options into Items and maps the picked
 * Item back to its option by label id. createPopup wires an ItemArrayAdapter whose row click first
 * dismisses the window and then calls back, and sets the content width to the widest measured row.
 * The window is returned unshown, so the caller still has to call show().
 */
package popup

import com.lornelix.core.R
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.ItemMenuHeaderBinding
import automation.view.localizedText
import com.lornelix.core.component.BindingViewHolder

class SortDialog {

    /**
     * A menu row whose header is both its label and, in createCustomMenu, the key that finds the
     * picked option; color applies while enabled, disabledColor otherwise.
     */
    data class Item(
        @StringRes val header:Int,
        @ColorRes val color:Int = R.color.smartrocsdk_red,
        @ColorRes val disabledColor:Int = R.color.smartrocsdk_grey3,
        val enabled:Boolean = true,
        val visible:Boolean = true
    )

    fun interface ItemCallback {
        fun onSelect(item: Item)
    }

    /**
     * A recycled row is reused by reading the holder stored in its tag, so any view handed back as
     * convertView must have been built by this getView.
     */
    class ItemArrayAdapter(context: Context, val items:List<Item>, val callback:(Item)->Unit) : ArrayAdapter<Item>(
        context,
        R.layout.item_menu_header,
        items
    ) {

        class ItemMenuHolder(binding: ItemMenuHeaderBinding) : BindingViewHolder<ItemMenuHeaderBinding>(binding)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var target = convertView

            /**
             * The row is inflated without attaching it to the parent, since the list attaches it;
             * the holder goes into the root's tag for later reuse.
             */
            val holder = if (target == null) {
                val binding = ItemMenuHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemMenuHolder(binding).also {
                    it.binding.root.tag = it
                }
            } else {
                target.tag as ItemMenuHolder
            }
            val item = items[position]
            holder.binding.header.text = parent.context.getString(item.header)
            /**
             * The click listener is set or cleared on every bind, because a recycled row may still
             * carry the listener of an enabled item from another position.
             */
            if (item.enabled) {
                holder.binding.header.setTextColor(ContextCompat.getColor(parent.context, item.color))
                holder.binding.root.setOnClickListener {
                    callback.invoke(item)
                }
            } else {
                holder.binding.header.setTextColor(ContextCompat.getColor(parent.context, item.disabledColor))
                holder.binding.root.setOnClickListener(null)
            }
            /**
             * Only the header text is hidden for an invisible item; the row keeps its place and,
             * if enabled, still reacts to taps.
             */
            holder.binding.header.isVisible = item.visible
            holder.binding.root.contentDescription = context.localizedText( item.header)
            return holder.binding.root
        }
    }


    /**
     * One entry of a sort or options menu: its label is also its id; an inactive entry shows greyed
     * out and cannot be picked.
     */
    data class SortOption(@StringRes val id: Int, val activeState: Boolean = true)

    companion object {

        fun createSortMenu(anchor: View, options: List<SortOption>, callback: (SortOption) -> Unit): ListPopupWindow =
            createCustomMenu(anchor.context, anchor, options, callback)

        /**
         * On selection, the first option with the same label id is returned, so when two options
         * share an id, both report the first one.
         */
        fun createCustomMenu(context: Context, anchor: View, options: List<SortOption>, callback: (SortOption) -> Unit): ListPopupWindow =
            createPopup(context, anchor, options.map { Item(it.id, enabled = it.activeState) }) { item ->
                callback(options.first { it.id == item.header })
            }

        fun createPopup(context:Context, actionView:View, items:List<Item>, callback:ItemCallback):ListPopupWindow {
            val listPopup = ListPopupWindow(context, null, R.attr.listPopupWindowStyle)
            listPopup.anchorView = actionView
            // The window is dismissed before the callback runs, on every tap of an enabled row.
            val adapter = ItemArrayAdapter(context, items) {
                listPopup.dismiss()
                callback.onSelect(it)
                                                          }
            listPopup.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.smartrocsdk_base_bg)))
            listPopup.setAdapter(adapter)
            // The width is measured once, from the current items, so later changes to the items
            // are not re-measured.
            listPopup.setContentWidth(adapter.measureMaxContentWidth(context))
            listPopup.isModal = true
            return listPopup
        }

        fun createPopupForView(actionView:View, items:List<Item>, callback:ItemCallback):ListPopupWindow {
            val context = actionView.context
            return createPopup(context, actionView, items, callback)
        }

        // Measures every row without constraints and returns the widest one.
        fun ArrayAdapter<*>.measureMaxContentWidth(context:Context):Int {
            var maxWidth = 0

            // Each row is built with a null convertView and a throwaway parent, so it is freshly
            // inflated; an empty adapter skips the loop and yields 0.
            val tempParent = FrameLayout(context)

            val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            for (i in 0 until count) {
                val view = getView(i, null, tempParent)

                view.measure(widthMeasureSpec, heightMeasureSpec)

                if (view.measuredWidth > maxWidth) {
                    maxWidth = view.measuredWidth
                }
            }

            return maxWidth
        }

    }
}
