/*
 * Holds typed references to the views of the alarm_sheet layout: a scroll-view sheet with four
 * single-selection rows (bell, door, light, siren), a title area with a cross icon, and a done
 * button. Callers get an instance in one of two ways. inflate creates the layout and passes its
 * root to bind, or bind is called on a tree that is already inflated. bind looks up every child by
 * id, and the constructor only stores what it is given. All nine fields are set once and never
 * change.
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

public final class AlarmSheetBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    
    @NonNull
    public final EenSingleSelectionRow bellOption;
    
    @NonNull
    public final ImageView crossIcon;
    
    @NonNull
    public final EenButton doneButton;
    
    @NonNull
    public final EenSingleSelectionRow doorOption;
    
    @NonNull
    public final EenSingleSelectionRow lightOption;
    
    @NonNull
    public final EenSingleSelectionRow sirenOption;
    
    @NonNull
    public final TextView title;
    
    @NonNull
    public final ConstraintLayout titleSection;
    
    public AlarmSheetBinding(@NonNull ScrollView rootView,
            @NonNull EenSingleSelectionRow bellOption, @NonNull ImageView crossIcon,
            @NonNull EenButton doneButton, @NonNull EenSingleSelectionRow doorOption,
            @NonNull EenSingleSelectionRow lightOption,
            @NonNull EenSingleSelectionRow sirenOption, @NonNull TextView title,
            @NonNull ConstraintLayout titleSection) {
        this.rootView = rootView;
        this.bellOption = bellOption;
        this.crossIcon = crossIcon;
        this.doneButton = doneButton;
        this.doorOption = doorOption;
        this.lightOption = lightOption;
        this.sirenOption = sirenOption;
        this.title = title;
        this.titleSection = titleSection;
    }
    
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
    
    /**
     * Inflates with no parent and does not attach, so the root gets no layout params until someone
     * adds it to a parent.
     */
    @NonNull
    public static AlarmSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static AlarmSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root's layout params are built for it. Attaching
        // stays false here so inflate returns the sheet's own root rather than the parent, and the
        // attach is done by hand below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.alarm_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static AlarmSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each lookup sets id first and breaks out of this block on a null result, so the code
        // after the block runs only when a view is absent. The return inside the block is the only
        // normal exit. Lookups run in a fixed order: if both cross_icon and title were absent, the
        // message would name cross_icon, because it is checked first.
        missingId: {
            id = R.id.bell_option;
            EenSingleSelectionRow bellOption = ViewBindings.findChildViewById(rootView, id);
            if (bellOption == null) {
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
            id = R.id.door_option;
            EenSingleSelectionRow doorOption = ViewBindings.findChildViewById(rootView, id);
            if (doorOption == null) {
                break missingId;
            }
            id = R.id.light_option;
            EenSingleSelectionRow lightOption = ViewBindings.findChildViewById(rootView, id);
            if (lightOption == null) {
                break missingId;
            }
            id = R.id.siren_option;
            EenSingleSelectionRow sirenOption = ViewBindings.findChildViewById(rootView, id);
            if (sirenOption == null) {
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
            // The root must itself be a ScrollView. Any other root type fails this cast with a
            // ClassCastException instead of the missing-view message.
            return new AlarmSheetBinding((ScrollView) rootView, bellOption, crossIcon, doneButton,
                    doorOption, lightOption, sirenOption, title, titleSection);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the id's name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
