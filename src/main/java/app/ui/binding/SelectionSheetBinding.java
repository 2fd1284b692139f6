/*
 * Binds the selection_sheet layout: a scroll-view sheet with two single-selection rows, open and
 * closed, below a title area with a cross icon, plus a done button. It has the same shape as the
 * alarm sheet binding, but with two options instead of four. inflate creates the tree and calls
 * bind. bind finds all six children by id in a fixed order and throws, naming the first one
 * absent; otherwise the constructor stores them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.row.EenSingleSelectionRow;

public final class SelectionSheetBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    
    @NonNull
    public final EenSingleSelectionRow closedOption;
    
    @NonNull
    public final ImageView crossIcon;
    
    @NonNull
    public final EenButton doneButton;
    
    @NonNull
    public final EenSingleSelectionRow openOption;
    
    @NonNull
    public final TextView title;
    
    @NonNull
    public final ConstraintLayout titleSection;
    
    public SelectionSheetBinding(@NonNull ScrollView rootView,
            @NonNull EenSingleSelectionRow closedOption, @NonNull ImageView crossIcon,
            @NonNull EenButton doneButton, @NonNull EenSingleSelectionRow openOption,
            @NonNull TextView title, @NonNull ConstraintLayout titleSection) {
        this.rootView = rootView;
        this.closedOption = closedOption;
        this.crossIcon = crossIcon;
        this.doneButton = doneButton;
        this.openOption = openOption;
        this.title = title;
        this.titleSection = titleSection;
    }
    
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
    
    /**
     * Same as passing a null parent and not attaching, so the root comes back detached and without
     * parent layout params.
     */
    @NonNull
    public static SelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static SelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, shapes the root's layout params. Attaching is done by hand so
        // the sheet root is what gets bound, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.selection_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static SelectionSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block is left at the first null lookup. This order, closed_option first and
        // title_section last, decides which id the error names when several are absent: with both
        // open_option and title gone, it reports open_option.
        missingId: {
            id = R.id.closed_option;
            EenSingleSelectionRow closedOption = ViewBindings.findChildViewById(rootView, id);
            if (closedOption == null) {
                break missingId;
            }
            id = R.id.cross_icon;
            ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
            if (crossIcon == null) {
                break missingId;
            }
            id = R.id.done_button;
            EenButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            id = R.id.open_option;
            EenSingleSelectionRow openOption = ViewBindings.findChildViewById(rootView, id);
            if (openOption == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.title_section;
            ConstraintLayout titleSection = ViewBindings.findChildViewById(rootView, id);
            if (titleSection == null) {
                break missingId;
            }
            // The root must be a ScrollView, or this cast throws before any binding is built.
            return new SelectionSheetBinding((ScrollView) rootView, closedOption, crossIcon,
                    doneButton, openOption, title, titleSection);
        }
        // Turns the id saved before the failed lookup into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
