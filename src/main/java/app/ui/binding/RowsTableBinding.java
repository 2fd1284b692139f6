/*
 * Gives typed access to the 29 TextViews of the rows_table layout, whose root is a LinearLayout.
 * inflate creates the view tree from the layout and passes its root to bind. bind, which can also
 * be called directly on an existing tree, looks up every id one after another and builds the
 * binding only when all of them are found; the first absent id ends the lookup with an exception
 * naming it. The fields are never reassigned, so a binding keeps pointing at the views it was
 * built from for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

public final class RowsTableBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * row11Text through row45Text are twenty fields named by two digits. The first digit runs 1 to
     * 4 and the second 1 to 5, and each field is bound to the id with the same digits, so
     * row23Text comes from row23_text.
     */
    @NonNull
    public final TextView row11Text;

    @NonNull
    public final TextView row12Text;

    @NonNull
    public final TextView row13Text;

    @NonNull
    public final TextView row14Text;

    @NonNull
    public final TextView row15Text;

    @NonNull
    public final TextView row21Text;

    @NonNull
    public final TextView row22Text;

    @NonNull
    public final TextView row23Text;

    @NonNull
    public final TextView row24Text;

    @NonNull
    public final TextView row25Text;

    @NonNull
    public final TextView row31Text;

    @NonNull
    public final TextView row32Text;

    @NonNull
    public final TextView row33Text;

    @NonNull
    public final TextView row34Text;

    @NonNull
    public final TextView row35Text;

    @NonNull
    public final TextView row41Text;

    @NonNull
    public final TextView row42Text;

    @NonNull
    public final TextView row43Text;

    @NonNull
    public final TextView row44Text;

    @NonNull
    public final TextView row45Text;

    /**
     * title1Text to title5Text are five fields, as many as the values of the second digit in the
     * row fields. titleRow1Text to titleRow4Text are four, as many as the values of the first
     * digit. This code only stores these views and sets no text on them.
     */
    @NonNull
    public final TextView title1Text;

    @NonNull
    public final TextView title2Text;

    @NonNull
    public final TextView title3Text;

    @NonNull
    public final TextView title4Text;

    @NonNull
    public final TextView title5Text;

    @NonNull
    public final TextView titleRow1Text;

    @NonNull
    public final TextView titleRow2Text;

    @NonNull
    public final TextView titleRow3Text;

    @NonNull
    public final TextView titleRow4Text;

    /**
     * All 29 parameters share the TextView type, so swapping two arguments still compiles and
     * silently puts a view in the wrong field. bind passes them in the same order as the fields
     * are declared: row fields first, then title, then titleRow.
     */
    public RowsTableBinding(@NonNull LinearLayout rootView,
            @NonNull TextView row11TextView, @NonNull TextView row12TextView,
            @NonNull TextView row13TextView, @NonNull TextView row14TextView,
            @NonNull TextView row15TextView, @NonNull TextView row21TextView,
            @NonNull TextView row22TextView, @NonNull TextView row23TextView,
            @NonNull TextView row24TextView, @NonNull TextView row25TextView,
            @NonNull TextView row31TextView, @NonNull TextView row32TextView,
            @NonNull TextView row33TextView, @NonNull TextView row34TextView,
            @NonNull TextView row35TextView, @NonNull TextView row41TextView,
            @NonNull TextView row42TextView, @NonNull TextView row43TextView,
            @NonNull TextView row44TextView, @NonNull TextView row45TextView,
            @NonNull TextView title1TextView, @NonNull TextView title2TextView,
            @NonNull TextView title3TextView, @NonNull TextView title4TextView,
            @NonNull TextView title5TextView, @NonNull TextView titleRow1TextView,
            @NonNull TextView titleRow2TextView, @NonNull TextView titleRow3TextView,
            @NonNull TextView titleRow4TextView) {
        // Nothing is checked here; @NonNull is not enforced at run time, so callers other than
        // bind must pass views that were actually found.
        this.rootView = rootView;
        this.row11Text = row11TextView;
        this.row12Text = row12TextView;
        this.row13Text = row13TextView;
        this.row14Text = row14TextView;
        this.row15Text = row15TextView;
        this.row21Text = row21TextView;
        this.row22Text = row22TextView;
        this.row23Text = row23TextView;
        this.row24Text = row24TextView;
        this.row25Text = row25TextView;
        this.row31Text = row31TextView;
        this.row32Text = row32TextView;
        this.row33Text = row33TextView;
        this.row34Text = row34TextView;
        this.row35Text = row35TextView;
        this.row41Text = row41TextView;
        this.row42Text = row42TextView;
        this.row43Text = row43TextView;
        this.row44Text = row44TextView;
        this.row45Text = row45TextView;
        this.title1Text = title1TextView;
        this.title2Text = title2TextView;
        this.title3Text = title3TextView;
        this.title4Text = title4TextView;
        this.title5Text = title5TextView;
        this.titleRow1Text = titleRow1TextView;
        this.titleRow2Text = titleRow2TextView;
        this.titleRow3Text = titleRow3TextView;
        this.titleRow4Text = titleRow4TextView;
    }

    /**
     * Same object as getRoot, returned as a LinearLayout for callers that need the concrete type.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Implements ViewBinding, so generic code that only knows the interface can still reach the
     * root view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RowsTableBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes from XML have no container to produce
        // params for until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowsTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout root itself and not parent.
        // That is why bind can cast its argument to LinearLayout.
        View root = inflater.inflate(R.layout.rows_table, parent, false);
        // Attaching after inflation needs a non-null parent, since addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowsTableBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // A break lands after this block, skipping the return, and id still holds the id that was
        // tried last. When all 29 views are found, the return inside the block runs and the throw
        // is never reached.
        missingId: {
            id = R.id.row11_text;
            // The generic lookup casts to TextView at this assignment, so a view with this id that
            // is not a TextView raises ClassCastException instead of the missing-view error.
            TextView row11Text = ViewBindings.findChildViewById(rootView, id);
            if (row11Text == null) {
                break missingId;
            }

            id = R.id.row12_text;
            TextView row12Text = ViewBindings.findChildViewById(rootView, id);
            if (row12Text == null) {
                break missingId;
            }

            id = R.id.row13_text;
            TextView row13Text = ViewBindings.findChildViewById(rootView, id);
            if (row13Text == null) {
                break missingId;
            }

            id = R.id.row14_text;
            TextView row14Text = ViewBindings.findChildViewById(rootView, id);
            if (row14Text == null) {
                break missingId;
            }

            id = R.id.row15_text;
            TextView row15Text = ViewBindings.findChildViewById(rootView, id);
            if (row15Text == null) {
                break missingId;
            }

            // The row ids are tried in numeric order. If both row21_text and row45_text are
            // absent, the message names row21_text, because it is tried first.
            id = R.id.row21_text;
            TextView row21Text = ViewBindings.findChildViewById(rootView, id);
            if (row21Text == null) {
                break missingId;
            }

            id = R.id.row22_text;
            TextView row22Text = ViewBindings.findChildViewById(rootView, id);
            if (row22Text == null) {
                break missingId;
            }

            id = R.id.row23_text;
            TextView row23Text = ViewBindings.findChildViewById(rootView, id);
            if (row23Text == null) {
                break missingId;
            }

            id = R.id.row24_text;
            TextView row24Text = ViewBindings.findChildViewById(rootView, id);
            if (row24Text == null) {
                break missingId;
            }

            id = R.id.row25_text;
            TextView row25Text = ViewBindings.findChildViewById(rootView, id);
            if (row25Text == null) {
                break missingId;
            }

            id = R.id.row31_text;
            TextView row31Text = ViewBindings.findChildViewById(rootView, id);
            if (row31Text == null) {
                break missingId;
            }

            id = R.id.row32_text;
            TextView row32Text = ViewBindings.findChildViewById(rootView, id);
            if (row32Text == null) {
                break missingId;
            }

            id = R.id.row33_text;
            TextView row33Text = ViewBindings.findChildViewById(rootView, id);
            if (row33Text == null) {
                break missingId;
            }

            id = R.id.row34_text;
            TextView row34Text = ViewBindings.findChildViewById(rootView, id);
            if (row34Text == null) {
                break missingId;
            }

            id = R.id.row35_text;
            TextView row35Text = ViewBindings.findChildViewById(rootView, id);
            if (row35Text == null) {
                break missingId;
            }

            // Lookups continue in the same order; any earlier failure would already have left the
            // block, so reaching this line means the first fifteen row views exist.
            id = R.id.row41_text;
            TextView row41Text = ViewBindings.findChildViewById(rootView, id);
            if (row41Text == null) {
                break missingId;
            }

            id = R.id.row42_text;
            TextView row42Text = ViewBindings.findChildViewById(rootView, id);
            if (row42Text == null) {
                break missingId;
            }

            id = R.id.row43_text;
            TextView row43Text = ViewBindings.findChildViewById(rootView, id);
            if (row43Text == null) {
                break missingId;
            }

            id = R.id.row44_text;
            TextView row44Text = ViewBindings.findChildViewById(rootView, id);
            if (row44Text == null) {
                break missingId;
            }

            id = R.id.row45_text;
            TextView row45Text = ViewBindings.findChildViewById(rootView, id);
            if (row45Text == null) {
                break missingId;
            }

            // Once the title lookups start, all twenty row views have been found; a missing title
            // therefore reports a title id even if later titleRow ids are also absent.
            id = R.id.title1_text;
            TextView title1Text = ViewBindings.findChildViewById(rootView, id);
            if (title1Text == null) {
                break missingId;
            }

            id = R.id.title2_text;
            TextView title2Text = ViewBindings.findChildViewById(rootView, id);
            if (title2Text == null) {
                break missingId;
            }

            id = R.id.title3_text;
            TextView title3Text = ViewBindings.findChildViewById(rootView, id);
            if (title3Text == null) {
                break missingId;
            }

            id = R.id.title4_text;
            TextView title4Text = ViewBindings.findChildViewById(rootView, id);
            if (title4Text == null) {
                break missingId;
            }

            id = R.id.title5_text;
            TextView title5Text = ViewBindings.findChildViewById(rootView, id);
            if (title5Text == null) {
                break missingId;
            }

            // The titleRow ids use a capital R in their names, and the lookup needs the exact
            // resource name, so row1_text-style spellings would not match here.
            id = R.id.titleRow1_text;
            TextView titleRow1Text = ViewBindings.findChildViewById(rootView, id);
            if (titleRow1Text == null) {
                break missingId;
            }

            id = R.id.titleRow2_text;
            TextView titleRow2Text = ViewBindings.findChildViewById(rootView, id);
            if (titleRow2Text == null) {
                break missingId;
            }

            id = R.id.titleRow3_text;
            TextView titleRow3Text = ViewBindings.findChildViewById(rootView, id);
            if (titleRow3Text == null) {
                break missingId;
            }

            // This is the last check; reaching the return below means all 29 required views were
            // found.
            id = R.id.titleRow4_text;
            TextView titleRow4Text = ViewBindings.findChildViewById(rootView, id);
            if (titleRow4Text == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a root that is not a LinearLayout fails here
            // with ClassCastException rather than being reported as a missing view.
            return new RowsTableBinding((LinearLayout) rootView, row11Text, row12Text, row13Text,
                    row14Text, row15Text, row21Text, row22Text, row23Text, row24Text, row25Text,
                    row31Text, row32Text, row33Text, row34Text, row35Text, row41Text, row42Text,
                    row43Text, row44Text, row45Text, title1Text, title2Text, title3Text, title4Text,
                    title5Text, titleRow1Text, titleRow2Text, titleRow3Text, titleRow4Text);
        }
        // getResourceName returns the package:type/entry form, so a missing title3 view gives a
        // message ending in :id/title3_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
