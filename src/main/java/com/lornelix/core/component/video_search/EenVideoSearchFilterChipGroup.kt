/*
 * Chip taps and sheet results meet through shared state. setupChips registers the sheet's result
 * listener and appends chips. A chip with a type becomes pending and opens the filter sheet with
 * the current filters. The sheet's picks come back through the fragment result, are mapped to ids,
 * go to the pending chip's setFilter, and pending is cleared. setFilters stores the filters and
 * relabels every chip, and setupChips ends by calling it so new chips get their labels at once.
 */
package com.lornelix.core.component.video_search

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import com.lornelix.core.R
import com.lornelix.core.component.chip.EenFilterChip
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import com.lornelix.core.model.video_search.response.CamerasFilterValue
import com.lornelix.core.ui.video_search.view.VideoSearchActions
import com.lornelix.core.ui.video_search.view.VideoSearchFilterBottomSheetDialogFragment
import com.lornelix.core.ui.video_search.viewmodel.SetAttributesFilter

/**
 * The video search filter chips (absent from the first commit; written from its callers): a cross that clears the
 * search, then one chip per [ChipItem]. A chip with a [ChipItem.type] opens the filter sheet for its attribute and
 * hands the values picked there to [ChipItem.setFilter]; a chip with [ChipItem.onClick] runs it. [setFilters] shows
 * each chip's current values from the filters. A typed query's chips come with a selection; [reset] removes only them.
 */
class EenVideoSearchFilterChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    /**
     * Only CAMERAS changes anything: setupChips then shows the cross.
     */
    enum class Type { DEFAULT, CAMERAS }

    data class ChipItem(
        val label: String,
        val type: ChipItemType? = null,
        val videoSearchType: VideoSearchType = VideoSearchType.Cameras,
        val attributeName: String = "",
        val values: (List<Attributes>) -> List<String> = { emptyList() },
        val setFilter: SetAttributesFilter? = null,
        val onClick: (() -> Unit)? = null,
    )

    /**
     * The scroll view's single child; it holds the cross first, then the chips in the order they
     * were added.
     */
    private val row = LinearLayout(context).also { addView(it) }
    private val cross = ImageView(context).apply {
        setImageResource(R.drawable.ic_close)
        contentDescription = "Clear filters"
        isVisible = false
        row.addView(this)
    }
    /**
     * Chips are added in order and each setupChips call appends to this list, so repeated calls
     * accumulate; queryChips is always a subset of these chips.
     */
    private var chips = listOf<Pair<ChipItem, EenFilterChip>>()
    private var queryChips = listOf<EenFilterChip>()
    private var filters = listOf<Attributes>()
    /**
     * The item whose filter sheet is open. It is set on a tap and cleared by the result; a result
     * arriving while this is null changes nothing.
     */
    private var pending: ChipItem? = null

    fun setOnCrossIconClickListener(listener: () -> Unit) = cross.setOnClickListener { listener() }

    fun setCrossIconVisibility(visible: Boolean) {
        cross.isVisible = visible
    }

    fun setupChips(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        items: List<ChipItem>,
        type: Type = Type.DEFAULT,
        selectedIndex: Int = -1,
    ) {
        // Registering again under the same key replaces the earlier listener. A missing or wrongly
        // typed result becomes an empty list, so setFilter is then called with no ids.
        fragmentManager.setFragmentResultListener(VideoSearchFilterBottomSheetDialogFragment.RESULT_LISTENER_KEY, lifecycleOwner) { _, result ->
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val picked = result.get(VideoSearchFilterBottomSheetDialogFragment.SELECTED_ATTRIBUTES_KEY) as? List<CamerasFilterValue>
            pending?.setFilter?.invoke(picked.orEmpty().map { it.id })
            pending = null
        }
        // Only the chip at selectedIndex is checkable and checked; -1 leaves all unchecked. For
        // example, selectedIndex 1 with three items checks only the second chip.
        chips = chips + items.mapIndexed { index, item ->
            item to EenFilterChip(context).apply {
                isCheckable = index == selectedIndex
                isChecked = index == selectedIndex
                setOnClickListener { onChipClick(item) }
                row.addView(this)
            }
        }
        // Chips shown with a selection are a typed query's; reset() takes only those away.
        if (selectedIndex >= 0) queryChips = queryChips + chips.takeLast(items.size).map { it.second }
        // This only ever shows the cross; it never hides it.
        if (type == Type.CAMERAS) cross.isVisible = true
        setFilters(filters)
    }

    private fun onChipClick(item: ChipItem) {
        // onClick takes precedence over type: the chip runs it and opens no sheet.
        item.onClick?.let { return it() }
        val type = item.type ?: return
        pending = item
        findNavController().navigate(
            VideoSearchActions.actionToSearchFilters(
                type, item.videoSearchType, filters.toTypedArray(), item.attributeName,
                item.values(filters).toTypedArray(), item.label,
            )
        )
    }

    fun setFilters(filters: List<Attributes>) {
        this.filters = filters
        for ((item, chip) in chips) {
            val values = item.values(filters)
            // For example, with label "Color": no values gives "Color", MultiSelection with three
            // values gives "Color (3)", and otherwise ["red", "blue"] gives "Color: red, blue".
            chip.text = when {
                values.isEmpty() -> item.label
                item.type == ChipItemType.MultiSelection -> "${item.label} (${values.size})"
                else -> "${item.label}: ${values.joinToString()}"
            }
        }
    }

    /**
     * This removes every chip but keeps the cross, the stored filters and any pending item.
     */
    fun clearChips() {
        chips.forEach { row.removeView(it.second) }
        chips = emptyList()
        queryChips = emptyList()
    }

    fun reset() {
        // Keeps the other chips in their order and takes the query chips off the row.
        chips = chips.filterNot { it.second in queryChips }
        queryChips.forEach { row.removeView(it) }
        queryChips = emptyList()
    }
}
