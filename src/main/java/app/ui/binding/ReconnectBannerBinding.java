/*
 * Gives typed access to a ConstraintLayout-rooted view made of one ImageView, close, and two
 * TextViews, header and reconnect. inflate builds the view and optionally attaches it. bind then
 * resolves close, header and reconnect in that order and fails with a NullPointerException that
 * names the first id not found.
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

public final class ReconnectBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView reconnect;

  /**
   * Arguments go in the same order as the lookups in bind, and each one is stored in the field of
   * the same name.
   */
  public ReconnectBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView header, @NonNull TextView reconnect) {
    this.rootView = rootView;
    this.close = close;
    this.header = header;
    this.reconnect = reconnect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReconnectBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReconnectBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-derived layout params while
    // the inflated root itself is returned; addView below attaches it on request.
    View root = inflater.inflate(2131624346, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconnectBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw with id naming the view that was absent. Later lookups
    // are skipped, so only the first gap is reported.
    missingId: {
      id = 2131427744;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131428133;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131428635;
      TextView reconnect = ViewBindings.findChildViewById(rootView, id);
      if (reconnect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReconnectBannerBinding((ConstraintLayout) rootView, close, header, reconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
