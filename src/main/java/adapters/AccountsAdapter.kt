/*
 * Shows one EenAccountRow per account summary and passes row taps to two callbacks that the owner
 * sets. setItems replaces the whole list and redraws every row. canEdit is read only while a row
 * is bound, so changing it shows on rows bound afterwards.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account.AccountSummary.AccountStatusCounts
import com.lornelix.core.component.row.EenAccountRow

/** The reseller dashboard's account rows: a tap chooses the account, the more button opens its menu. */
class AccountsAdapter : RecyclerView.Adapter<AccountsAdapter.Holder>() {
    var onAccountSelected: ((AccountStatusCounts) -> Unit)? = null
    var onMenuClick: ((View, AccountStatusCounts) -> Unit)? = null
    /**
     * Decides whether the more button shows; setting it alone does not refresh rows already on
     * screen.
     */
    var canEdit: Boolean = false

    private var items: List<AccountStatusCounts> = emptyList()

    class Holder(val row: EenAccountRow) : RecyclerView.ViewHolder(row)

    fun setItems(items: List<AccountStatusCounts>) {
        this.items = items
        // No diff is computed between the old and new lists, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(EenAccountRow(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = items[position]
        holder.row.apply {
            bindCounts(account)
            // The row position goes with the suffix "account", so each row's description can
            // differ by position.
            applyContentDescription(position, "account")
            setMoreButtonVisible(canEdit)
            // The listeners capture this row's account, so a recycled row reports the account it
            // now shows; a null callback makes the tap do nothing.
            setOnClickListener { onAccountSelected?.invoke(account) }
            setOnMoreClickListener { onMenuClick?.invoke(it, account) }
        }
    }
}
