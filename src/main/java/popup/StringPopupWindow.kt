/*
 * Shows a modal list of plain text rows anchored to a view and reports which Item was tapped.
 * createPopup builds a StringItemArrayAdapter whose click handler dismisses the window before
 * passing the Item to the caller. The window is returned unshown, with no background or content
 * width set here. Each Item carries its text and an optional key of type T that the caller can use
 * to tell the choices apart.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import app.ui.binding.ItemMenuHeaderBinding
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder

class StringPopupWindow {

    /**
     * key defaults to null, so keyless items can only be told apart by their text.
     */
    data class Item<out T>(val text:String, val key:T? = null)


    class StringItemArrayAdapter<T>(context: Context, val items:List<Item<T>>, val callback:(Item<T>)->Unit) : ArrayAdapter<Item<*>>(
        context,
        R.layout.item_menu_header,
        items
    ) {

        class StringItemHolder(binding: ItemMenuHeaderBinding) : BindingViewHolder<ItemMenuHeaderBinding>(binding)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var target = convertView
            
            val holder = if (target == null) {
                val binding = ItemMenuHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StringItemHolder(binding).also {
                    it.binding.root.tag = it
                }
            } else {
                // A recycled view must carry a StringItemHolder in its tag, which only views built
                // by this method have.
                target.tag as StringItemHolder
            }
            val item = items[position]
            holder.binding.root.contentDescription = item.text
            holder.binding.header.apply {
                text = item.text
                // The listener goes on the header view rather than the row root, and is replaced
                // on every bind so a recycled row reports its current item.
                setOnClickListener {
                    callback.invoke(item)
                }
            }

            return holder.binding.root
        }
    }

    companion object {
        fun <T> createPopup(actionView: View, items:List<Item<T>>, callback:(Item<T>)->Unit):ListPopupWindow {
            val context = actionView.context
            val listPopup = ListPopupWindow(context, null, R.attr.listPopupWindowStyle)
            listPopup.anchorView = actionView
            listPopup.setAdapter(StringItemArrayAdapter(actionView.context, items) {
                listPopup.dismiss()
                callback.invoke(it)
            })
            listPopup.isModal = true
            return listPopup
        }
    }
}
