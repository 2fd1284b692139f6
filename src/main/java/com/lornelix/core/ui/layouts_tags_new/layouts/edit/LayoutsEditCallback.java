/*
 * Lets a caller move an item between positions or remove one.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.edit;

public interface LayoutsEditCallback {
    void moveItem(int fromPosition, int toPosition);

    void removeItem(int position);
}
