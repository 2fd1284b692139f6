/*
 * Binds a progress card layout whose root is a LinearLayout. It holds a card, top and bottom
 * frames, start and end icons, an image, title and status text, and a progress area with an
 * indicator, its container and its text. bind resolves eleven children by id and reuses the root
 * itself as progressFrame. It returns the holder once all eleven are found and otherwise throws a
 * NullPointerException naming the first missing id. The inflate overloads only build the tree and
 * delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFrame;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Always the same object as rootView, because bind assigns the root here without a lookup.
   * Changes made through either field act on one view.
   */
  @NonNull
  public final LinearLayout progressFrame;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topFrame;

  /**
   * progressFrame is a separate parameter, but bind passes the root for both it and rootView.
   */
  public ProgressCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomFrame, @NonNull CardView card,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout progressFrame, @NonNull LinearProgressIndicator progressBar,
      @NonNull LinearLayout progressContainer, @NonNull TextView progressText,
      @NonNull AppCompatImageView startIcon, @NonNull TextView statusText,
      @NonNull TextView title, @NonNull LinearLayout topFrame) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.card = card;
    this.endIcon = endIcon;
    this.imageView = imageView;
    this.progressFrame = progressFrame;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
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
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(2131624159, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so after a break the message names the child whose check
    // failed. For example, if endIcon is missing, bottomFrame and card pass and the endIcon id is
    // reported.
    int id;
    missingId: {
      id = 2131427621;
      ConstraintLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131427709;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131427961;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131428183;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast and used as progressFrame. A root that is not a
      // LinearLayout throws ClassCastException at this point, before the remaining lookups run.
      LinearLayout progressFrame = (LinearLayout) rootView;

      id = 2131428602;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428605;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = 2131428606;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = 2131428829;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = 2131428840;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131428969;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131428989;
      LinearLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      // This cast of the same root repeats the one made for progressFrame, so it cannot fail if
      // that one passed.
      return new ProgressCardBinding((LinearLayout) rootView, bottomFrame, card, endIcon, imageView,
          progressFrame, progressBar, progressContainer, progressText, startIcon, statusText, title,
          topFrame);
    }
    // The resource name is looked up only on the failure path, so successful binds never touch
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
