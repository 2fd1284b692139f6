// Stands in for the absent app interface AccessibleView (imported as accessibility.AccessibleView,
// also under component., interfaces., tabs., common. …): views and screens that write their own
// content descriptions for UI automation. Members: those the implementers override, each a no-op
// by default so an implementer overrides only the hooks it uses.
package accessibility

interface AccessibleView {
    fun setIndex(index: Int) {}

    fun setDescription(index: Int, description: String) {}

    fun clearDescription() {}

    fun updateContentDescriptions() {}

    fun setDescriptionSuffix(index: Int, suffix: String) {}

    fun setDescriptionIndex(index: Int) {}

    fun onDescriptionsCleared() {}

    fun applyContentDescriptions() {}

    fun onAccessibilityEvent(eventType: Int) {}

    fun onAccessibilityFocused() {}

    fun updateContentDescription() {}

    /** Rebuilds this view's descriptions; called by the automation id generator. */
    fun refreshDescriptions() {}

    fun applySuffix(index: Int, suffix: String) {}

    fun applyIndex(index: Int) {}

    fun applyDescriptions() {}

    fun clearDescriptions() {}

    fun applyAccessibilityRole(index: Int) {}

    fun applyDefaultContentDescription() {}

    fun resetState() {}

    fun onItemSelected(position: Int) {}

    fun onStateChange(state: Int) {}

    fun onShow() {}

    fun onHide() {}

    fun onResumed() {}

    fun onPaused() {}

    fun applyContentDescription(position: Int, suffix: String) {}

    fun setIndexedDescription(i: Int, suffix: String) {}
    fun setAccessibilityIndex(index: Int) {}

    fun setupAccessibility() {}

    fun clearAccessibility() {}

    fun resetDescriptions() {}

    fun applyGroupIndex(index: Int) {}
}
