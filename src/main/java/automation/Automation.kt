// Stands in for the absent top-level automation helpers imported from package `automation`
// (getViewIdName, setParentDescription, setSuffixedIndexDescription, setIndexedSuffixDescription,
// setDescription); they
// delegate to the view extensions of automation.view (AutomationExtensionsKt).
package automation

import android.content.Context
import android.view.View
import automation.view.localizedText as localizedTextOf
import automation.view.idOrClassName
import automation.view.setParentDescription as setParentDescriptionOf
import automation.view.setSuffixedIndexDescription as setSuffixedIndexDescriptionOf
import automation.view.setIndexedSuffixDescription as setIndexedSuffixDescriptionOf
import automation.view.setViewIdDescription

/** Entry name of the view's id resource ("negativeButton"), or its class name without an id. */
fun View.getViewIdName(): String = idOrClassName ?: ""

@JvmName("getViewIdNameOf")
fun getViewIdName(view: View): String = view.getViewIdName()

fun View.setParentDescription(
    parentDescription: String = (parent as? View)?.contentDescription?.toString() ?: ""
) = setParentDescriptionOf(parentDescription)

@JvmName("setParentDescriptionOf")
fun setParentDescription(view: View, parentDescription: String) = view.setParentDescriptionOf(parentDescription)

fun setSuffixedIndexDescription(view: View, index: Int, suffix: String) =
    view.setSuffixedIndexDescriptionOf(index, suffix)

fun View.setIndexedSuffixDescription(index: Int, suffix: String) = setIndexedSuffixDescriptionOf(index, suffix)

@JvmName("setIndexedSuffixDescriptionOf")
fun setIndexedSuffixDescription(view: View, index: Int, suffix: String) = view.setIndexedSuffixDescriptionOf(index, suffix)

/** The text of [textId] in US English, whatever the app's language. */
fun localizedText(context: Context, textId: Int): String = context.localizedTextOf(textId)

/** Describes the view by its own id name. */
fun View.setDescription() = setViewIdDescription()

/** Describes the view from its parent's description, unless it already has one. */
fun View.applyDescription() {
    if (contentDescription.isNullOrEmpty()) setParentDescription()
}
