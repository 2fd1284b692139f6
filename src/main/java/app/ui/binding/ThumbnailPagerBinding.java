/*
 * Binds the thumbnail_pager layout to typed fields: a ConstraintLayout root with a counter text, a
 * next arrow, a tab layout, a time-period text and a thumbnail view pager. An inflate overload
 * builds the view tree and gives its root to bind, which looks up the five children by id and
 * calls the constructor. bind throws a NullPointerException naming the first child it cannot find.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.RetainableTabLayout;
import com.lornelix.core.component.thumbnail.EenThumbnailViewPager;

/**
 * ViewBinding class of the thumbnail_pager layout file.
 */
public final class ThumbnailPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageView nextArrow;

    @NonNull
    public final RetainableTabLayout tabLayout;

    @NonNull
    public final TextView timePeriod;

    @NonNull
    public final EenThumbnailViewPager viewPager;

    /**
     * Stores each view as passed with no checks, so direct callers must supply real views.
     */
    public ThumbnailPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counterText,
            @NonNull ImageView nextArrow, @NonNull RetainableTabLayout tabLayout,
            @NonNull TextView timePeriod, @NonNull EenThumbnailViewPager viewPager) {
        this.root = rootView;
        this.counterText = counterText;
        this.nextArrow = nextArrow;
        this.tabLayout = tabLayout;
        this.timePeriod = timePeriod;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static ThumbnailPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThumbnailPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, so parent must be non-null when
        // attachToParent is true, and a call without a parent skips attaching.
        View root = inflater.inflate(R.layout.thumbnail_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThumbnailPagerBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.counter_text;
            // findChildViewById yields null when no view under rootView has the id, sending
            // control to the throw.
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.next_arrow;
            ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
            if (nextArrow == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // The generic result is assigned as RetainableTabLayout, so a view of another type
            // here throws ClassCastException.
            RetainableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.time_period;
            TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
            if (timePeriod == null) {
                break missingId;
            }

            id = R.id.viewPager;
            EenThumbnailViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast comes last and throws for a root that is not a ConstraintLayout.
            return new ThumbnailPagerBinding((ConstraintLayout) rootView, counterText, nextArrow,
                    tabLayout, timePeriod, viewPager);
        }
        // A missing viewPager gives a message ending in package:id/viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
