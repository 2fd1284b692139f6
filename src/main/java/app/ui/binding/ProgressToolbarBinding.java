/*
 * Binds the progress_toolbar layout: a ConstraintLayout root with a back image view and an
 * EenProgressView. inflate builds the tree, attaches it to parent only when asked, and hands the
 * root to bind. bind requires both children and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenProgressView;

public final class ProgressToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final EenProgressView progress;

  /**
   * Takes the views as given; bind is what confirms both were found under the same root.
   */
  public ProgressToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull EenProgressView progress) {
    this.rootView = rootView;
    this.back = back;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by inflate itself, so the return value is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.progress_toolbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressToolbarBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // back is searched before progress. id ends on whichever lookup returned null, so that is the
    // only name in the message.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.progress;
      EenProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is reached only after both children exist.
      return new ProgressToolbarBinding((ConstraintLayout) rootView, back, progress);
    }
    // id here is always one of the two R.id values assigned above, so getResourceName gets an id
    // from this package's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
