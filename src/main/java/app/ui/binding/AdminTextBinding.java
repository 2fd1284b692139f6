/*
 * Wraps an inflated layout whose root is a FrameLayout holding an EenToolbar and a TextView, and
 * keeps each in a final field. Both inflate overloads end in bind. bind finds the children by id
 * and hands them to the constructor, which only stores them. A missing child ends binding with a
 * NullPointerException.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;

/**
 * The AdminTextBinding class holds references to the UI elements of the admin text layout.
 * It provides access to these elements via its public fields.
 */
public final class AdminTextBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView adminText;

  @NonNull
  public final EenToolbar toolbar;

  public AdminTextBinding(@NonNull FrameLayout rootView, @NonNull EenToolbar toolbar,
      @NonNull TextView tvAdminText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.adminText = tvAdminText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it without attaching, so the next
    // step can attach and bind still receives the inflated root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(2131624108, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_admin_text;
      TextView adminText = ViewBindings.findChildViewById(rootView, id);
      if (adminText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view message.
      return new AdminTextBinding((FrameLayout) rootView, toolbar, adminText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
