/*
 * Binds the views of one inflated layout to typed, final fields so callers reach each child
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up nine descendants under a FrameLayout root in a fixed nested order and builds the
 * binding only when all nine are found; the first one not found aborts with an exception naming
 * its resource. The root is exposed both as a FrameLayout and, through the ViewBinding contract,
 * as a plain View.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenPicker;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;

public final class AccessScheduleBinding implements ViewBinding {

    @NonNull
    public final TextView accessDescription;

    @NonNull
    public final RecyclerView accessRecyclerView;

    @NonNull
    public final EenPicker accessTypesPicker;

    @NonNull
    public final EenButton addPeriodButton;

    @NonNull
    public final ConstraintLayout emptyContent;

    @NonNull
    public final EenProgressView progressBar;

    @NonNull
    public final ImageView scheduleIcon;

    @NonNull
    public final TextView scheduleTitle;

    /**
     * The same object that bind received, so getRootLayout and getRoot return one instance.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EenToolbar toolbar;

    /**
     * Stores each view as given with no checks; bind is the path that guarantees none is null. The
     * parameter addPeriod lands in addPeriodButton.
     */
    public AccessScheduleBinding(@NonNull FrameLayout rootView, @NonNull TextView accessDescription, @NonNull RecyclerView accessRecyclerView, @NonNull EenPicker accessTypesPicker, @NonNull EenButton addPeriod, @NonNull ConstraintLayout emptyContent, @NonNull EenProgressView progressBar, @NonNull ImageView scheduleIcon, @NonNull TextView scheduleTitle, @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.accessDescription = accessDescription;
        this.accessRecyclerView = accessRecyclerView;
        this.accessTypesPicker = accessTypesPicker;
        this.addPeriodButton = addPeriod;
        this.emptyContent = emptyContent;
        this.progressBar = progressBar;
        this.scheduleIcon = scheduleIcon;
        this.scheduleTitle = scheduleTitle;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AccessScheduleBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup being tried, so when a lookup returns null and the
        // nesting falls through, the exception names that view. Example: if accessDescription and
        // accessRecyclerView are found but accessTypesPicker is not, id was last set to 2131427351
        // and that resource name ends up in the message.
        int id = 2131427347;
        // findChildViewById searches the root's descendants, not the root itself; each cast
        // assumes the view with that ID has the matching type, otherwise a ClassCastException is
        // thrown.
        TextView accessDescription = (TextView) ViewBindings.findChildViewById(view, 2131427347);
        if (accessDescription != null) {
            id = 2131427350;
            RecyclerView accessRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131427350);
            if (accessRecyclerView != null) {
                id = 2131427351;
                EenPicker accessTypesPicker = (EenPicker) ViewBindings.findChildViewById(view, 2131427351);
                if (accessTypesPicker != null) {
                    id = 2131427538;
                    EenButton addPeriodButton = (EenButton) ViewBindings.findChildViewById(view, 2131427538);
                    if (addPeriodButton != null) {
                        id = 2131427946;
                        ConstraintLayout emptyContent = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131427946);
                        if (emptyContent != null) {
                            id = 2131428607;
                            EenProgressView progressBar = (EenProgressView) ViewBindings.findChildViewById(view, 2131428607);
                            if (progressBar != null) {
                                id = 2131428718;
                                ImageView scheduleIcon = (ImageView) ViewBindings.findChildViewById(view, 2131428718);
                                if (scheduleIcon != null) {
                                    id = 2131428719;
                                    TextView scheduleTitle = (TextView) ViewBindings.findChildViewById(view, 2131428719);
                                    if (scheduleTitle != null) {
                                        id = 2131428985;
                                        EenToolbar toolbar = (EenToolbar) ViewBindings.findChildViewById(view, 2131428985);
                                        if (toolbar != null) {
                                            // The root is cast to FrameLayout only here, so a root
                                            // of another type fails with ClassCastException even
                                            // after every child was found.
                                            return new AccessScheduleBinding((FrameLayout) view, accessDescription, accessRecyclerView, accessTypesPicker, addPeriodButton, emptyContent, progressBar, scheduleIcon, scheduleTitle, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed step; lookups after the first null result are never run, so only
        // one view is reported per call.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AccessScheduleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no LayoutParams from a container and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccessScheduleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build LayoutParams from the
        // parent while leaving attachment to the branch below.
        View inflate = layoutInflater.inflate(2131624016, viewGroup, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind throws the inflated view is already in
            // viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
