/*
 * Two-argument function that casts its arguments to EenMultipleSelectionRow and
 * EenMultiSelectionRecyclerView.Group, in that order, and returns Group.Type.updateRow's result;
 * wrong argument types throw ClassCastException.
 */
package com.lornelix.core.component.select;

import com.lornelix.core.component.row.EenMultipleSelectionRow;

import of.ComposableFunction2;

public final class GroupTypeAFunction implements ComposableFunction2 {
    public GroupTypeAFunction() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return EenMultiSelectionRecyclerView.Group.Type.updateRow((EenMultipleSelectionRow) obj, (EenMultiSelectionRecyclerView.Group) obj2);
    }

    public GroupTypeAFunction(int i) {}
}
