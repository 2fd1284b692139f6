/*
 * Binds a FrameLayout screen with a toolbar and a boxed notes text field, giving callers typed
 * access to both. inflate and inflateWithParent funnel into bind. bind finds the notes box and
 * then the toolbar by ID, and throws with the resource name of the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.text_field.EenBoxTextField;

public final class NotesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * This view is checked before the toolbar in bind, so a layout lacking both reports the notes
     * box.
     */
    @NonNull
    public final EenBoxTextField notesBox;

    @NonNull
    public final EenToolbar toolbar;

    public NotesBinding(@NonNull FrameLayout rootView, @NonNull EenBoxTextField notesBox,
            @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.notesBox = notesBox;
        this.toolbar = toolbar;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static NotesBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only shapes the root's layout parameters. Attaching, if asked, is done
        // separately below with addView, which appends the view as the parent's last child.
        View view = inflater.inflate(2131624093, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotesBinding bind(@NonNull View rootView) {
        // Views are looked up in turn; the first missing one leaves the block and is reported by its ID.
        int id;
        missingId: {
            id = 2131428467;
            EenBoxTextField notesBox = ViewBindings.findChildViewById(rootView, id);
            if (notesBox == null) {
                break missingId;
            }

            id = 2131428985;
            EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Both children were found at this point. The cast fails with ClassCastException if
            // the root is not a FrameLayout.
            return new NotesBinding((FrameLayout) rootView, notesBox, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
