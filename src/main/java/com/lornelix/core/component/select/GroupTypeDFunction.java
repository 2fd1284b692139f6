/*
 * Two-argument function that casts its arguments to EenMultipleSelectionRow and
 * EenMultiSelectionRecyclerView.Group, in that order, calls Group.Type.resetRow on them and then
 * always returns Boolean.FALSE.
 */
package com.lornelix.core.component.select;

import com.lornelix.core.component.row.EenMultipleSelectionRow;

import of.ComposableFunction2;

public final class GroupTypeDFunction implements ComposableFunction2 {
    public GroupTypeDFunction() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EenMultiSelectionRecyclerView.Group.Type.resetRow((EenMultipleSelectionRow) obj, (EenMultiSelectionRecyclerView.Group) obj2);
        return Boolean.FALSE;
    }

    public GroupTypeDFunction(int i) {}
}
