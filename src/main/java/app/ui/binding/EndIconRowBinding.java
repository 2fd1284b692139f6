/*
 * Binds the end_icon_row layout: a ConstraintLayout root holding an end icon and a container for
 * texts. Both inflate overloads inflate without attaching, optionally add the root to the parent,
 * and then call bind. bind resolves both children by ID and throws a NullPointerException naming
 * the first one absent, so the fields are never null once built.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EndIconRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final LinearLayoutCompat textsContainer;

  public EndIconRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView endIcon,
      @NonNull LinearLayoutCompat textsContainer) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.textsContainer = textsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndIconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding the root to the parent happens
    // solely through the attachToParent branch.
    View root = inflater.inflate(R.layout.end_icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndIconRowBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the texts container. If both are missing, the message names
    // end_icon, because id still holds that value at the break.
    missingId: {
      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.texts_container;
      LinearLayoutCompat textsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new EndIconRowBinding((ConstraintLayout) rootView, endIcon, textsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
