/*
 * Holds typed references to a shimmer card: a LinearLayout root, a top frame, a bottom frame and
 * five shimmer views. bind looks up each of the seven children by id in a fixed order. It returns
 * a populated instance only if every lookup succeeds, and otherwise throws a NullPointerException
 * naming the first id it could not find. Both inflate overloads inflate R.layout.shimmer_card and
 * hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;

public final class ShimmerCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout bottomFrame;
    /**
     * Despite its name, cardView is an EenShimmer, taken from the view with id cardView.
     */
    @NonNull
    public final EenShimmer cardView;
    @NonNull
    public final EenShimmer endIcon;
    @NonNull
    public final EenShimmer startIcon;
    @NonNull
    public final EenShimmer statusText;
    @NonNull
    public final EenShimmer title;
    @NonNull
    public final LinearLayout topFrame;

    public ShimmerCardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bottomFrame,
           @NonNull EenShimmer cardView, @NonNull EenShimmer endIcon, @NonNull EenShimmer startIcon,
           @NonNull EenShimmer statusText, @NonNull EenShimmer title,
           @NonNull LinearLayout topFrame) {
        this.rootView = rootView;
        this.bottomFrame = bottomFrame;
        this.cardView = cardView;
        this.endIcon = endIcon;
        this.startIcon = startIcon;
        this.statusText = statusText;
        this.title = title;
        this.topFrame = topFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerCardBinding bind(@NonNull View rootView) {
        int id;
        // The order is bottomFrame, cardView, endIcon, startIcon, statusText, title, topFrame, and
        // each step sets id before its lookup. So if, for example, endIcon and topFrame are both
        // absent, the break happens at endIcon and the message names only that resource.
        missingId: {
            ConstraintLayout bottomFrame;
            id = R.id.bottomFrame;
            bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            EenShimmer cardView;
            id = R.id.cardView;
            cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            EenShimmer endIcon;
            id = R.id.endIcon;
            endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            EenShimmer startIcon;
            id = R.id.startIcon;
            startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            EenShimmer statusText;
            id = R.id.statusText;
            statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            EenShimmer title;
            id = R.id.title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            LinearLayout topFrame;
            id = R.id.topFrame;
            topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens only after every child is found. A root of
            // another type fails with ClassCastException, not with the missing-view message.
            return new ShimmerCardBinding((LinearLayout) rootView, bottomFrame, cardView, endIcon,
                startIcon, statusText, title, topFrame);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // exception type is NullPointerException even though no null is dereferenced here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params, since attachToRoot is false.
        // attachToParent true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.shimmer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
