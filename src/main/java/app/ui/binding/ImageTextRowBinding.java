/*
 * Provides typed access to a ConstraintLayout row with an AppCompatImageView and a TextView. The
 * inflate overloads build the tree, optionally attach it, then call bind, which looks the two
 * children up by ID and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rowImage;

  @NonNull
  public final TextView rowText;

  public ImageTextRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rowImage, @NonNull TextView rowText) {
    this.rootView = rootView;
    this.rowImage = rowImage;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only influences the root's layout params at this point.
    View root = inflater.inflate(2131624350, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // rowImage is resolved before rowText, so when both are absent the error names rowImage's
      // ID.
      id = 2131428695;
      AppCompatImageView rowImage = ViewBindings.findChildViewById(rootView, id);
      if (rowImage == null) {
        break missingId;
      }

      id = 2131428696;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      // Only two children are required; the cast assumes a ConstraintLayout at the top of the
      // tree.
      return new ImageTextRowBinding((ConstraintLayout) rootView, rowImage, rowText);
    }
    // The message is the fixed prefix followed by this resource name, raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
