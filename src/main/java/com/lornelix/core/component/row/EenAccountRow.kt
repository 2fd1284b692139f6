/*
 * Shows one account's summary row: its name, its user count, and camera and bridge status counts,
 * each shown or hidden by its value. bindCounts fills the camera group, then the bridge group,
 * then the user count and name. The two group binders are public, so either group can be refreshed
 * alone. Every camera and bridge count goes through setCountText, so they share one capped format
 * and text size. The selection and lifecycle hooks do nothing; only the content description hook
 * has a body.
 */
package com.lornelix.core.component.row

import accessibility.AccessibleView
import app.ui.binding.AccountSummaryBinding
import automation.view.setParentDescription
import automation.view.setSuffixedIndexDescription
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import account.AccountSummary.AccountStatusCounts

class EenAccountRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle), AccessibleView {

    private val binding = AccountSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onItemSelected(position: Int) {}

    override fun onResumed() {}

    override fun onPaused() {}

    override fun applyContentDescription(position: Int, suffix: String) {
        setSuffixedIndexDescription(position, suffix)

        listOf(
            binding.name,
            binding.camerasOnlineValue,
            binding.camerasOfflineValue,
            binding.camerasOffValue,
            binding.bridgeOnlineValue,
            binding.bridgeOfflineValue,
            binding.noBridgesValue,
            binding.usersCount
        ).forEach {
            it.setParentDescription()
        }
    }

    fun bindCounts(accountStatusCounts: AccountStatusCounts) {

        bindCameraCounts(accountStatusCounts)
        bindBridgeCounts(accountStatusCounts)

        // Users are capped the same way as device counts (150 shows "99+"), but without the text
        // size change that setCountText applies.
        binding.usersCount.text = if (accountStatusCounts.usersCount > 99) "99+" else accountStatusCounts.usersCount.toString()

        binding.name.text = accountStatusCounts.accountName
    }

    fun bindBridgeCounts(accountStatusCounts: AccountStatusCounts) {

        binding.bridgeOnlineHolder.visibility = if (accountStatusCounts.bridgesOnline > 0) VISIBLE else GONE
        setCountText(accountStatusCounts.bridgesOnline, binding.bridgeOnlineValue)

        // Offline bridges are derived rather than given: 5 total with 3 online gives 2 offline,
        // and a result of 0 or less hides the holder.
        val offline = accountStatusCounts.bridgesTotal - accountStatusCounts.bridgesOnline
        binding.bridgeOfflineHolder.visibility = if (offline > 0) VISIBLE else GONE
        setCountText(offline, binding.bridgeOfflineValue)

        // The no-bridges holder shows only when the total is 0, and it always reads "0".
        binding.noBridgesHolder.visibility = if (accountStatusCounts.bridgesTotal == 0) VISIBLE else GONE
        binding.noBridgesValue.text = "0"
    }

    fun bindCameraCounts(accountStatusCounts: AccountStatusCounts) {

        binding.camerasOnlineHolder.visibility = if (accountStatusCounts.camerasOnline > 0) VISIBLE else GONE
        setCountText(accountStatusCounts.camerasOnline, binding.camerasOnlineValue)

        // Offline cameras are what remains after online and off: 10 total, 6 online and 1 off
        // gives 3.
        val offline = accountStatusCounts.camerasTotal - accountStatusCounts.camerasOnline - accountStatusCounts.camerasOff
        binding.camerasOfflineHolder.visibility = if (offline > 0) VISIBLE else GONE
        setCountText(offline, binding.camerasOfflineValue)

        // The off holder also shows when there are no cameras at all, so an empty account still
        // displays a count (0).
        binding.camerasOffHolder.visibility = if (accountStatusCounts.camerasOff > 0 || accountStatusCounts.camerasTotal == 0) {
            VISIBLE
        } else {
            GONE
        }
        setCountText(accountStatusCounts.camerasOff, binding.camerasOffValue)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setMoreButtonVisible(visible: Boolean) {
        binding.more.isVisible = visible
    }

    fun setOnMoreClickListener(listener: View.OnClickListener?) {
        binding.more.setOnClickListener(listener)
    }

    fun isMoreVisible() = binding.more.isVisible

    /**
     * Above 99 the view shows "99+" at 8sp; otherwise it shows the exact number at 10sp. The size
     * is set on every call, so a reused view does not keep the smaller size.
     */
    @SuppressLint("SetTextI18n")
    fun setCountText(count: Int, view: TextView) {

        if (count > 99) {
            view.text = "99+"
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        } else {
            view.text = count.toString()
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }

    }

}
