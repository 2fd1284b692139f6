/*
 * Binds a layout whose FrameLayout root holds two LinearLayoutCompat containers (content and
 * progress), two EenTextRow rows (email and SMS) and an EenToolbar. inflate produces the view
 * tree, and bind resolves each child by id before building the binding, so every field is set once
 * the constructor returns. The class holds no state beyond these references and runs no logic of
 * its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;

/**
 * This class represents the binding for the Contact Methods screen. It implements the {@link
 * ViewBinding} interface.
 */
public final class ContactMethodsBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final EenTextRow emailRow;

  @NonNull
  public final LinearLayoutCompat progress;

  @NonNull
  public final EenTextRow smsRow;

  @NonNull
  public final EenToolbar toolbar;

  public ContactMethodsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat content, @NonNull EenTextRow emailRow,
      @NonNull LinearLayoutCompat progress, @NonNull EenTextRow smsRow,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.emailRow = emailRow;
    this.progress = progress;
    this.smsRow = smsRow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no parent-specific layout params
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root. If the inflater
    // attached, it would return the parent instead.
    View root = inflater.inflate(2131624107, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactMethodsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order content, email_row, progress, sms_row, toolbar. If, say, progress
    // and toolbar are both absent, the break after progress leaves id at R.id.progress, and only
    // that name is reported.
    missingId: {
      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email_row;
      EenTextRow emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayoutCompat progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sms_row;
      EenTextRow smsRow = ViewBindings.findChildViewById(rootView, id);
      if (smsRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ContactMethodsBinding((FrameLayout) rootView, content, emailRow, progress, smsRow,
          toolbar);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
