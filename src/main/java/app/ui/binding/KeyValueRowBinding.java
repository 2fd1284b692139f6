/*
 * Exposes a ConstraintLayout-rooted row made of two TextViews (keyText, valueText) and two
 * ImageViews (copyImage, nextImage) as typed fields. Callers either inflate it, optionally
 * attaching it to a parent, or bind an existing view. bind checks all four children in the order
 * copy, key, next, value. It throws a NullPointerException naming the first id that is absent, so
 * a returned binding has all four views resolved.
 */
package app.ui.binding;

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

public final class KeyValueRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView valueText;

  /**
   * Each parameter ending in View is stored in the field without that suffix, in the same order
   * that bind passes them.
   */
  public KeyValueRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copyImageView,
      @NonNull TextView keyTextView, @NonNull ImageView nextImageView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.copyImage = copyImageView;
    this.keyText = keyTextView;
    this.nextImage = nextImageView;
    this.valueText = valueTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyValueRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches, so attachment happens
    // solely through addView when attachToParent is true.
    View root = inflater.inflate(2131624288, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyValueRowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a null result breaks out of the block with id unchanged,
    // and the error message then reports that id.
    missingId: {
      id = 2131427784;
      ImageView copyImage = ViewBindings.findChildViewById(rootView, id);
      if (copyImage == null) {
        break missingId;
      }

      id = 2131428233;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = 2131428424;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = 2131429042;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new KeyValueRowBinding((ConstraintLayout) rootView, copyImage, keyText, nextImage,
          valueText);
    }
    // The resource name makes the failure readable; the exception propagates to whoever called
    // bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
