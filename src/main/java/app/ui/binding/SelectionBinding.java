/*
 * Holds typed references to a selection layout: a title section with a cross icon and a title, a
 * content frame, a multi-selection and a single-selection recycler view, an empty state, a done
 * button and a loading area. The loading area is bound indirectly: bind finds its view by id and
 * hands it to SimpleLayoutBinding.bind, then stores that nested binding instead of the raw view.
 * All nine children must be found; otherwise a NullPointerException names the first missing one in
 * lookup order. The inflate overloads inflate R.layout.selection and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.select.EenMultiSelectionRecyclerView;
import com.lornelix.core.component.select.EenSingleSelectionRecyclerView;

public final class SelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final FrameLayout content;
    /**
     * Both selection lists are required fields, taken from the ids multiSelection and
     * singleSelection, so the layout must contain both.
     */
    @NonNull
    public final EenMultiSelectionRecyclerView contentMultiSelection;
    @NonNull
    public final EenSingleSelectionRecyclerView contentSingleSelection;
    @NonNull
    public final ImageView crossIcon;
    @NonNull
    public final EenButton doneButton;
    @NonNull
    public final EenEmptyState emptyState;
    /**
     * Holds the nested binding built from the view with id loading, not the view itself.
     */
    @NonNull
    public final SimpleLayoutBinding loading;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout titleSection;

    public SelectionBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout content,
           @NonNull EenMultiSelectionRecyclerView contentMultiSelection,
           @NonNull EenSingleSelectionRecyclerView contentSingleSelection, @NonNull ImageView crossIcon,
           @NonNull EenButton doneButton, @NonNull EenEmptyState emptyState,
           @NonNull SimpleLayoutBinding loading, @NonNull TextView title,
           @NonNull ConstraintLayout titleSection) {
        this.rootView = rootView;
        this.content = content;
        this.contentMultiSelection = contentMultiSelection;
        this.contentSingleSelection = contentSingleSelection;
        this.crossIcon = crossIcon;
        this.doneButton = doneButton;
        this.emptyState = emptyState;
        this.loading = loading;
        this.title = title;
        this.titleSection = titleSection;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow this order: content, multiSelection, singleSelection, crossIcon,
        // doneButton, empty_state, loading, title, titleSection. id tracks the current lookup, so
        // the message after the block names the first view not found. For example, with every view
        // present except doneButton, the error names the doneButton resource.
        missingId: {
            FrameLayout content;
            id = R.id.content;
            content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            EenMultiSelectionRecyclerView multiSelection;
            id = R.id.multiSelection;
            multiSelection = ViewBindings.findChildViewById(rootView, id);
            if (multiSelection == null) {
                break missingId;
            }

            EenSingleSelectionRecyclerView singleSelection;
            id = R.id.singleSelection;
            singleSelection = ViewBindings.findChildViewById(rootView, id);
            if (singleSelection == null) {
                break missingId;
            }

            ImageView crossIcon;
            id = R.id.crossIcon;
            crossIcon = ViewBindings.findChildViewById(rootView, id);
            if (crossIcon == null) {
                break missingId;
            }

            EenButton doneButton;
            id = R.id.doneButton;
            doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            EenEmptyState emptyState;
            id = R.id.empty_state;
            emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            View loading;
            id = R.id.loading;
            loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The nested bind runs before title and titleSection are checked, so any exception it
            // raises surfaces ahead of a missing-view error for those two ids.
            SimpleLayoutBinding binding_loading = SimpleLayoutBinding.bind(loading);

            TextView title;
            id = R.id.title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            ConstraintLayout titleSection;
            id = R.id.titleSection;
            titleSection = ViewBindings.findChildViewById(rootView, id);
            if (titleSection == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat only here, after all lookups succeed. A root
            // of another type throws ClassCastException.
            return new SelectionBinding((LinearLayoutCompat) rootView, content, multiSelection,
                singleSelection, crossIcon, doneButton, emptyState, binding_loading, title,
                titleSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params even though attachToRoot is false.
        // attachToParent true requires that parent be non-null, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
