/*
 * Walks a view tree and writes content descriptions by appending each view's id entry name to the
 * description handed down from its parent, but only while isEnabled is true. applyToChildren and
 * applyToView recurse into each other. Listed scrollable containers pass the name through
 * unchanged, AccessibleView containers refresh their own descriptions, and other non-empty groups
 * extend the name. RecyclerViews and TabLayouts are not described directly. Instead, listeners are
 * registered that describe each row when it attaches, using its adapter position, and relabel all
 * tabs whenever the selection changes.
 */
package automation.view

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.lornelix.core.component.progress.EenSwipeRefreshLayout
import accessibility.AccessibleView
import com.google.android.material.tabs.TabLayout

object AutomationIdGenerator {
    // Containers that hand their description to their children without adding their own id
    private val SCROLLABLE_TYPES = listOf(
        ScrollView::class.java,
        NestedScrollView::class.java,
        ViewPager2::class.java,
        SwipeRefreshLayout::class.java,
        EenSwipeRefreshLayout::class.java
    )

    /** Describes the views under [view] with ids prefixed by [prefix] (when automation is on). */
    fun setAutomationIdWithPrefix(view: View, prefix: String) = applyDescriptionIfEnabled(view, prefix)

    fun applyDescriptionIfEnabled(parent: View, description: String) {
        if (isEnabled) {
            // The parent must be a ViewGroup, or the cast throws. The parent itself is not given a
            // description.
            applyToChildren(parent as ViewGroup, description)
        }
    }

    private fun applyToView(view: View, name: String) {
        when {
            // Current rows are not described here. Each row is described as it attaches to the
            // window.
            view is RecyclerView -> observeRecyclerView(view)
            view is TabLayout -> observeTabLayout(view)
            // Empty ViewGroups fall through to the leaf branch.
            view is ViewGroup && view.childCount > 0 -> {
                applyToContainer(view, name)
            }
            else -> appendViewIdDescription(view, name)
        }
    }

    private fun applyToContainer(container: ViewGroup, name: String) {
        when {
            // The match compares exact classes, so subclasses of the listed types go to the else
            // branch and add their own id.
            SCROLLABLE_TYPES.contains(container.javaClass) -> applyToChildren(container, name)
            // Here the passed-in name is not used and the children are not walked.
            container is AccessibleView -> container.refreshDescriptions()
            else -> {
                val newDescription = appendViewIdDescription(container, name)
                applyToChildren(container, newDescription)
            }
        }
    }

    /**
     * Returns the extended name so that callers can hand it to children. For example, name
     * "screen" with id "header" gives "screen_header". A view without an id keeps its description
     * and passes the name on unchanged.
     */
    private fun appendViewIdDescription(view: View, name: String): String {
        val viewId = view.idOrNull
        return if (viewId != null) {
            val newDescription = "${name}_$viewId"
            view.contentDescription = newDescription
            newDescription
        } else {
            name
        }
    }

    private fun applyToChildren(container: ViewGroup, newDescription: String) {
        container.children.forEach { child ->
            applyToView(child, newDescription)
        }
    }

    private fun observeRecyclerView(recyclerView: RecyclerView) {
        val listener = ChildAttachListener(recyclerView)
        recyclerView.addOnChildAttachStateChangeListener(listener)
    }

    private class ChildAttachListener(private val recyclerView: RecyclerView) : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val position = recyclerView.findContainingViewHolder(view)?.bindingAdapterPosition
            // Rows start a fresh prefix, so a row at position 4 with id "row" becomes
            // "cell_at_4_row" and its children extend that. Names passed to earlier calls are not
            // carried into rows.
            applyToView(view, "cell_at_$position")
        }

        /**
         * Descriptions stay on detached rows and are recomputed when they attach again.
         */
        override fun onChildViewDetachedFromWindow(view: View) {}
    }

    private fun observeTabLayout(tabLayout: TabLayout) {
        val tabListener = TabChangeListener(tabLayout)
        tabLayout.addOnTabSelectedListener(tabListener)
    }

    private class TabChangeListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Each of the three events relabels every tab as "tab_at_<position>_<layoutId>".
            tabLayout.setAllTabDescriptions()
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tabLayout.setAllTabDescriptions()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tabLayout.setAllTabDescriptions()
        }
    }
}
