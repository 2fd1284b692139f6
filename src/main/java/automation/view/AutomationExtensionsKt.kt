/*
 * Extension functions that build content descriptions for automation from a view's id resource
 * entry name, a cell index and the parent's description. propagateGroupDescription and
 * applyIndexedGroupDescription first label the group itself, then pass that label to
 * applyDescription. applyDescription and applyGroupDescription recurse through non-empty child
 * groups, appending each group's id to the running description. Leaf views with no description get
 * "<description>_<id or class name>". Tab helpers label tabs by position and layout id, and
 * localizedText resolves a string resource under the US locale.
 */
package automation.view

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.children
import java.util.Locale
import com.google.android.material.tabs.TabLayout

// Whether automation descriptions are generated at all
val isEnabled: Boolean = false

/**
 * For example, index 3 gives "cell_at_3".
 */
fun cellDescription(index: Int): String = "cell_at_$index"

fun ViewGroup.propagateGroupDescription() {
    setViewIdDescription()
    // This must run after setViewIdDescription, because it reads the description that call just
    // wrote.
    applyDescriptionToChildren(this.contentDescription.toString())
}

fun ViewGroup.applyIndexedGroupDescription(index: Int) {
    setIndexedDescription(index)
    // Children inherit the group's indexed label: index 2 with id "row" gives "cell_at_2_row".
    children.forEach { applyDescription(it, this.contentDescription.toString()) }
}

fun ViewGroup.applyDescriptionToChildren(description: String) {
    children.forEach { applyDescription(it, description) }
}

fun Context.localizedText(@StringRes textId: Int): String {
    // Use a Configuration that will change the text language
    val newConfig = Configuration(resources.configuration).apply {
        // The copied Configuration leaves the context's own configuration unchanged.
        setLocale(Locale.US)
    }
    val newContext: Context = createConfigurationContext(newConfig)
    // The text comes from US-locale resources whatever the device language is.
    return newContext.getText(textId).toString()
}

// Entry name of the view's id resource, falling back to the class name
val View.idOrClassName: String?
    get() = try {
        // getResourceName gives "package:type/entry", and splitting on ":id/" leaves the entry at
        // index 1. A name without ":id/" yields null rather than the class name.
        resources.getResourceName(getId()).split(":id/").getOrNull(1)
    } catch (e: Exception) {
        javaClass.simpleName
    }

// Entry name of the view's id resource, or null when it cannot be resolved
val View.idOrNull: String?
    get() = try {
        resources.getResourceName(getId()).split(":id/").getOrNull(1)
    } catch (e: Exception) {
        null
    }

fun View.setViewIdDescription() {
    // A null name becomes an empty description.
    contentDescription = idOrClassName ?: ""
}

fun View.setIndexedDescription(index: Int) {
    // For example, index 1 with id "title" gives "cell_at_1_title".
    contentDescription = "${cellDescription(index)}_${idOrClassName ?: ""}"
}

fun View.setIndexedSuffixDescription(index: Int, suffix: String) {
    // For example, index 1, suffix "btn" and id "icon" give "cell_at_1_btn_icon".
    contentDescription = "${cellDescription(index)}_$suffix" + "_" + "${idOrClassName ?: ""}"
}

fun View.setSuffixedIndexDescription(index: Int, suffix: String) {
    contentDescription = "${cellDescription(index)}_$suffix"
}

fun View.setTabSelectedDescription(isSelected: Boolean, index: Int) {
    // A selected tab gets a fixed label with no index.
    contentDescription = if (isSelected) "layout_tab_selected" else "cell_at_${index}_layout_tab"
}

/**
 * The default is evaluated at call time. A parent that is not a View yields an empty prefix.
 */
fun View.setParentDescription(parentDescription: String = (parent as? View)?.contentDescription?.toString() ?: "") {
    contentDescription = "${parentDescription}_$idOrClassName"
}

fun TabLayout.Tab.setTabIdDescription(layout: TabLayout) {
    // For example, position 0 in a layout with id "tabs" gives "tab_at_0_tabs".
    setContentDescription("tab_at_${position}_${layout.idOrClassName}")
}

fun TabLayout.setAllTabDescriptions() {
    (0 until tabCount).forEach { getTabAt(it)?.setTabIdDescription(this) }
}

private fun prefixWithParentId(viewGroup: ViewGroup, description: String): String {
    // A group without a resolvable id passes the description through unchanged.
    return viewGroup.idOrNull?.let { id -> "${description}_$id" } ?: description
}

private fun applyDescription(view: View, description: String) {
    // Empty groups are handled like leaves.
    if (view is ViewGroup && view.childCount > 0) {
        applyGroupDescription(view, prefixWithParentId(view, description))
    } else if (view.contentDescription.isNullOrEmpty()) {
        view.setParentDescription(description)
    }
}

private fun applyGroupDescription(viewGroup: ViewGroup, description: String) {
    // Only groups with an id and no description are labelled. The label already ends with that id,
    // added by prefixWithParentId.
    if (viewGroup.idOrNull != null && viewGroup.contentDescription.isNullOrEmpty()) {
        viewGroup.contentDescription = description
    }
    // Children are visited even when this group was left unlabelled.
    viewGroup.children.forEach { applyDescription(it, description) }
}
