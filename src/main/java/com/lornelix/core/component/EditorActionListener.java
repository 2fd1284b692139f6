/*
 * Forwards each editor action from a TextView to InputFieldView.onEditorActionRelay. It passes
 * along the owning InputFieldView, which is stored at construction.
 */
package com.lornelix.core.component;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final InputFieldView owner;

    public EditorActionListener(InputFieldView inputFieldView) {
        this.owner = inputFieldView;
    }

    @Override 
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        InputFieldView.onEditorActionRelay(this.owner, view, i, keyEvent);
        // Returning false reports the action as not consumed, so Android still runs its default
        // handling for that action.
        return false;
    }
}
