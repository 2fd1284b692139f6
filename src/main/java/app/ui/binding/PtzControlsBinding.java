/*
 * Binds the view_ptz_controls layout: a ConstraintLayout root holding a FrameLayout background,
 * four direction image views, and three icon buttons for plus, minus and close. inflate creates
 * the tree and optionally attaches it, then passes the root to bind. bind looks up the eight
 * children by id in field order and either builds the binding or throws an exception naming the
 * first id not found.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenIconButton;

public final class PtzControlsBinding implements ViewBinding {
  /**
   * Unlike the bindings with a FrameLayout root, this root is a ConstraintLayout, so both bind's
   * cast and getRoot expect that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ptzBackground;

  @NonNull
  public final EenIconButton ptzClose;

  @NonNull
  public final AppCompatImageView ptzDown;

  @NonNull
  public final AppCompatImageView ptzLeft;

  @NonNull
  public final EenIconButton ptzMinus;

  @NonNull
  public final EenIconButton ptzPlus;

  @NonNull
  public final AppCompatImageView ptzRight;

  @NonNull
  public final AppCompatImageView ptzUp;

  public PtzControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ptzBackground, @NonNull EenIconButton ptzClose,
      @NonNull AppCompatImageView ptzDown, @NonNull AppCompatImageView ptzLeft,
      @NonNull EenIconButton ptzMinus, @NonNull EenIconButton ptzPlus,
      @NonNull AppCompatImageView ptzRight, @NonNull AppCompatImageView ptzUp) {
    this.rootView = rootView;
    this.ptzBackground = ptzBackground;
    this.ptzClose = ptzClose;
    this.ptzDown = ptzDown;
    this.ptzLeft = ptzLeft;
    this.ptzMinus = ptzMinus;
    this.ptzPlus = ptzPlus;
    this.ptzRight = ptzRight;
    this.ptzUp = ptzUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzControlsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. For example, if ptzPlus is absent the break happens with
    // id equal to R.id.ptzPlus, and ptzRight and ptzUp are never searched.
    missingId: {
      id = R.id.ptzBackground;
      FrameLayout ptzBackground = ViewBindings.findChildViewById(rootView, id);
      if (ptzBackground == null) {
        break missingId;
      }

      id = R.id.ptzClose;
      // ptzClose, ptzMinus and ptzPlus are EenIconButton, while the direction views are
      // AppCompatImageView. A layout element of a different type under one of these ids fails the
      // assignment with ClassCastException.
      EenIconButton ptzClose = ViewBindings.findChildViewById(rootView, id);
      if (ptzClose == null) {
        break missingId;
      }

      id = R.id.ptzDown;
      AppCompatImageView ptzDown = ViewBindings.findChildViewById(rootView, id);
      if (ptzDown == null) {
        break missingId;
      }

      id = R.id.ptzLeft;
      AppCompatImageView ptzLeft = ViewBindings.findChildViewById(rootView, id);
      if (ptzLeft == null) {
        break missingId;
      }

      id = R.id.ptzMinus;
      EenIconButton ptzMinus = ViewBindings.findChildViewById(rootView, id);
      if (ptzMinus == null) {
        break missingId;
      }

      id = R.id.ptzPlus;
      EenIconButton ptzPlus = ViewBindings.findChildViewById(rootView, id);
      if (ptzPlus == null) {
        break missingId;
      }

      id = R.id.ptzRight;
      AppCompatImageView ptzRight = ViewBindings.findChildViewById(rootView, id);
      if (ptzRight == null) {
        break missingId;
      }

      id = R.id.ptzUp;
      AppCompatImageView ptzUp = ViewBindings.findChildViewById(rootView, id);
      if (ptzUp == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a ConstraintLayout, even when all eight
      // children were found.
      return new PtzControlsBinding((ConstraintLayout) rootView, ptzBackground, ptzClose, ptzDown,
          ptzLeft, ptzMinus, ptzPlus, ptzRight, ptzUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PtzControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ptz_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
