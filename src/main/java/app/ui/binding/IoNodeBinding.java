/*
 * Binds the io_node layout: a constraint-layout root holding a content container, one input image
 * and four output images. inflate builds the tree and hands its root to bind. bind resolves all
 * six children by id and throws an exception naming the first one that is absent. Once every
 * lookup succeeds, the constructor stores the views without further checks, and callers reach them
 * through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lornelix.core.R;
import androidx.viewbinding.ViewBindings;

public final class IoNodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final LinearLayoutCompat content;
    
    @NonNull
    public final AppCompatImageView input;
    
    @NonNull
    public final AppCompatImageView output1;
    
    @NonNull
    public final AppCompatImageView output2;
    
    @NonNull
    public final AppCompatImageView output3;
    
    @NonNull
    public final AppCompatImageView output4;
    
    public IoNodeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat content, @NonNull AppCompatImageView input, @NonNull AppCompatImageView output1, @NonNull AppCompatImageView output2, @NonNull AppCompatImageView output3, @NonNull AppCompatImageView output4) {
        this.rootView = rootView;
        this.content = content;
        this.input = input;
        this.output1 = output1;
        this.output2 = output2;
        this.output3 = output3;
        this.output4 = output4;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static IoNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static IoNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching yields layout params built for that parent and
        // still returns this layout's own root. Attaching happens only when asked, and in that
        // case parent must not be null.
        View root = inflater.inflate(R.layout.io_node, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static IoNodeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path, and id holds
        // whichever id was being looked up at the jump. For example, if output3 is absent: content
        // through output2 are found, id is set to output3, the lookup returns null, and the
        // exception names output3. output4 is never searched.
        missingId: {
            id = R.id.content;
            LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.input;
            AppCompatImageView input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.output1;
            AppCompatImageView output1 = ViewBindings.findChildViewById(rootView, id);
            if (output1 == null) {
                break missingId;
            }
            id = R.id.output2;
            AppCompatImageView output2 = ViewBindings.findChildViewById(rootView, id);
            if (output2 == null) {
                break missingId;
            }
            id = R.id.output3;
            AppCompatImageView output3 = ViewBindings.findChildViewById(rootView, id);
            if (output3 == null) {
                break missingId;
            }
            id = R.id.output4;
            AppCompatImageView output4 = ViewBindings.findChildViewById(rootView, id);
            if (output4 == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded. The root must be a ConstraintLayout or
            // this cast throws.
            return new IoNodeBinding((ConstraintLayout) rootView, content, input, output1, output2,
                    output3, output4);
        }
        // Looks up the full resource name for the failing id so the message is readable, instead
        // of showing its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
