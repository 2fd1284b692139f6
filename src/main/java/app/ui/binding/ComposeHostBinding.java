/*
 * Wraps the compose_host layout, whose root is itself a ComposeView, so the binding has no child
 * fields and getRoot returns that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.R;

public final class ComposeHostBinding implements ViewBinding {
    @NonNull
    public final ComposeView rootView;
    
    public ComposeHostBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }
    
    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent to get its layout params but attaches by hand, so the
        // returned view is the ComposeView root and not the parent.
        View root = inflater.inflate(R.layout.compose_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ComposeHostBinding bind(@NonNull View rootView) {
        // There are no child lookups here that would fail on a null root, so the null check is
        // explicit. The cast below then requires the root to be a ComposeView.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        return new ComposeHostBinding((ComposeView) rootView);
    }
}
