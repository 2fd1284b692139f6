/*
 * Wraps a row layout whose root view is itself the account row, so rootView and accountRow always
 * hold the same object. inflate creates the view unattached, optionally adds it to a parent, then
 * passes it to bind. bind casts the root and builds the binding. There are no child lookups, so no
 * view can be reported missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.row.EenAccountRow;

public final class AccountRowBinding implements ViewBinding {
  @NonNull
  public final EenAccountRow rootView;

  @NonNull
  public final EenAccountRow accountRow;

  public AccountRowBinding(@NonNull final EenAccountRow rootView,
      @NonNull final EenAccountRow accountRow) {
    this.rootView = rootView;
    this.accountRow = accountRow;
  }

  @Override
  @NonNull
  public EenAccountRow getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRowBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131623983, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRowBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EenAccountRow throws ClassCastException here.
    final EenAccountRow accountRow = (EenAccountRow) rootView;

    return new AccountRowBinding((EenAccountRow) rootView, accountRow);
  }
}
