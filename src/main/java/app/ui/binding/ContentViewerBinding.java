/*
 * Binds a FrameLayout-rooted layout holding a content viewer and a toolbar to final fields, either
 * from a view passed to bind or from one created by the inflate overloads, which both end in bind
 * and expose the root typed and as a plain View.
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

import com.lornelix.core.component.EenContentViewer;
import com.lornelix.core.component.EenToolbar;

public final class ContentViewerBinding implements ViewBinding {

    @NonNull
    public final EenContentViewer contentViewer;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EenToolbar toolbar;

    /**
     * The parameter browser is stored as contentViewer; nothing is checked here.
     */
    public ContentViewerBinding(@NonNull FrameLayout rootView, @NonNull EenContentViewer browser, @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.contentViewer = browser;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ContentViewerBinding bind(@NonNull View view) {
        // id follows the current lookup so the exception names the view not found: if
        // contentViewer is found but toolbar is not, id is 2131428985 when it throws.
        int id = 2131427647;
        EenContentViewer contentViewer = (EenContentViewer) ViewBindings.findChildViewById(view, 2131427647);
        if (contentViewer != null) {
            id = 2131428985;
            EenToolbar toolbar = (EenToolbar) ViewBindings.findChildViewById(view, 2131428985);
            if (toolbar != null) {
                // Casting the root to FrameLayout throws ClassCastException for any other root
                // type.
                return new ContentViewerBinding((FrameLayout) view, contentViewer, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ContentViewerBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
    public static ContentViewerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies LayoutParams only; attachment is left to the check below, which runs
        // before bind.
        View inflate = layoutInflater.inflate(2131624068, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
