/*
 * Binds the views of a form layout rooted in a FrameLayout: a scrolling container and its content,
 * a name text field, a ports section, a progress view, a toolbar, and shimmer loading
 * placeholders. inflate creates the view tree and hands it to bind, which looks up nine required
 * descendants in a fixed order and builds the binding only when all are present. The first absent
 * id ends the search, so when several are missing only the earliest in that order is named in the
 * NullPointerException. All fields are public and final, set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.scroll_view.EenScrollView;
import com.lornelix.core.component.text_field.EenTextField;

public final class ConfigFormBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EenScrollView container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final EenShimmerRepeatLayout loader;

    @NonNull
    public final EenShimmer loaderHeader;

    @NonNull
    public final EenTextField nameTextField;

    @NonNull
    public final LinearLayout portsContent;

    @NonNull
    public final EenProgressView progressBar;

    @NonNull
    public final ConstraintLayout shimmerContainer;

    @NonNull
    public final EenToolbar toolbar;

    /**
     * Stores the references as given and performs no checks; the non-null guarantees come from
     * bind, so code calling this constructor directly must supply real views itself.
     */
    public ConfigFormBinding(@NonNull FrameLayout rootView,
            @NonNull EenScrollView container, @NonNull LinearLayout content,
            @NonNull EenShimmerRepeatLayout loader, @NonNull EenShimmer loaderHeader,
            @NonNull EenTextField nameTextField, @NonNull LinearLayout portsContent,
            @NonNull EenProgressView progressBar,
            @NonNull ConstraintLayout shimmerContainer, @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.loader = loader;
        this.loaderHeader = loaderHeader;
        this.nameTextField = nameTextField;
        this.portsContent = portsContent;
        this.progressBar = progressBar;
        this.shimmerContainer = shimmerContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; attaching is done
        // separately below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624087, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigFormBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = 2131427773;
            // findChildViewById searches the descendants of rootView, and its generic result is
            // cast to the declared type on assignment, so a view of another class at this id fails
            // with ClassCastException instead of the missing-view error.
            EenScrollView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131427776;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = 2131428265;
            EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = 2131428267;
            EenShimmer loaderHeader = ViewBindings.findChildViewById(rootView, id);
            if (loaderHeader == null) {
                break missingId;
            }

            id = 2131428403;
            EenTextField nameTextField = ViewBindings.findChildViewById(rootView, id);
            if (nameTextField == null) {
                break missingId;
            }

            id = 2131428564;
            LinearLayout portsContent = ViewBindings.findChildViewById(rootView, id);
            if (portsContent == null) {
                break missingId;
            }

            id = 2131428602;
            EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Found after the toolbar's predecessors, so if this and the toolbar are both absent,
            // only this id is reported.
            id = 2131428775;
            ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = 2131428985;
            EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all nine lookups succeed, so a root of
            // the wrong type surfaces as ClassCastException rather than as a missing view.
            return new ConfigFormBinding((FrameLayout) rootView, container, content, loader,
                    loaderHeader, nameTextField, portsContent, progressBar, shimmerContainer,
                    toolbar);
        }
        // getResourceName converts the id that the break left in id into its resource name, which
        // makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
