/*
 * Binds a selection sheet laid out in a LinearLayoutCompat: a title section with a title and a
 * cross icon, a multi-selection list and a done button. The factories inflate the layout and hand
 * the root to bind. bind resolves five children by ID in order and constructs the binding only
 * when all are found; otherwise it throws with the first missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView;

public final class SelectionSheetBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * This field is filled from the constructor parameter named contentMultiSelection. The field
     * and parameter names differ, but they hold the same view.
     */
    @NonNull
    public final EenMultiSelectionRecyclerView multiSelection;

    @NonNull
    public final ImageView crossIcon;

    @NonNull
    public final EenButton doneButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout titleSection;

    /**
     * The parameter order matches both the field order and the lookup order in bind.
     */
    public SelectionSheetBinding2(@NonNull LinearLayoutCompat rootView,
            @NonNull EenMultiSelectionRecyclerView contentMultiSelection, @NonNull ImageView crossIcon,
            @NonNull EenButton doneButton, @NonNull TextView title,
            @NonNull ConstraintLayout titleSection) {
        this.rootView = rootView;
        this.multiSelection = contentMultiSelection;
        this.crossIcon = crossIcon;
        this.doneButton = doneButton;
        this.title = title;
        this.titleSection = titleSection;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectionSheetBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SelectionSheetBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(2131624092, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SelectionSheetBinding2 bind(@NonNull View rootView) {
        // Views are looked up in turn; the first missing one leaves the block and is reported by its ID.
        int id;
        missingId: {
            // This is the first check, so a missing multi-selection list is reported even if later
            // views are also absent.
            id = 2131427779;
            EenMultiSelectionRecyclerView multiSelection = ViewBindings.findChildViewById(rootView, id);
            if (multiSelection == null) {
                break missingId;
            }

            id = 2131427799;
            ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
            if (crossIcon == null) {
                break missingId;
            }

            id = 2131427897;
            EenButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            // Uses the same ID number as title in MediaProgressItemBinding.
            id = 2131428969;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // titleSection is checked after title, so if both are missing the message names title.
            id = 2131428982;
            ConstraintLayout titleSection = ViewBindings.findChildViewById(rootView, id);
            if (titleSection == null) {
                break missingId;
            }

            // All five children were found. A root that is not a LinearLayoutCompat throws
            // ClassCastException here.
            return new SelectionSheetBinding2((LinearLayoutCompat) rootView, multiSelection, crossIcon, doneButton, title, titleSection);
        }
        // id names whichever lookup broke out. getResourceName itself throws
        // Resources.NotFoundException for an ID the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
