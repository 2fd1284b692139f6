/*
 * Binds a ConstraintLayout-rooted layout holding a RecyclerView and a ViewPager2 to final fields.
 * MainScreenBinding4 calls bind on a child view of its own layout, so a view not found here
 * surfaces as an exception thrown through that caller's bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class FirstRespondersBinding implements ViewBinding {

    @NonNull
    public final RecyclerView firstRespondersRecycler;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 screenContent;

    /**
     * The parameter pager is stored as screenContent; no argument is checked.
     */
    public FirstRespondersBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView firstRespondersRecycler, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.firstRespondersRecycler = firstRespondersRecycler;
        this.screenContent = pager;
    }

    @NonNull
    public static FirstRespondersBinding bind(@NonNull View view) {
        // id names the lookup in progress, so the thrown message identifies whichever of the two
        // views came back null first.
        int id = 2131428073;
        RecyclerView firstRespondersRecycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131428073);
        if (firstRespondersRecycler != null) {
            id = 2131428519;
            ViewPager2 screenContent = (ViewPager2) ViewBindings.findChildViewById(view, 2131428519);
            if (screenContent != null) {
                // The view passed in must be a ConstraintLayout; when called from
                // MainScreenBinding4 it is the child found there rather than an inflated layout
                // root.
                return new FirstRespondersBinding((ConstraintLayout) view, firstRespondersRecycler, screenContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FirstRespondersBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FirstRespondersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides LayoutParams; attaching is done below, before bind.
        View inflate = layoutInflater.inflate(2131624175, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
