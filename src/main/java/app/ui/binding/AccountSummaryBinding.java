/*
 * Holds typed references to the views of an account summary layout: icons, a name, a user count,
 * and pairs of card holders with value text for bridge and camera counts. Callers either inflate,
 * which creates the layout unattached and then binds it, or call bind on an existing view. bind
 * resolves nineteen child ids in a fixed order and throws a NullPointerException naming the first
 * one not found, so a binding is returned only when every view is present. The root view is stored
 * twice, as rootView and as constraintLayout.
 */
package app.ui.binding;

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

import com.lornelix.core.R;
import com.google.android.material.card.MaterialCardView;

public final class AccountSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView accountIcon;

  @NonNull
  public final AppCompatImageView bridgeIcon;

  @NonNull
  public final MaterialCardView bridgeOfflineHolder;

  @NonNull
  public final TextView bridgeOfflineValue;

  @NonNull
  public final MaterialCardView bridgeOnlineHolder;

  @NonNull
  public final TextView bridgeOnlineValue;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final MaterialCardView camerasOffHolder;

  @NonNull
  public final TextView camerasOffValue;

  @NonNull
  public final MaterialCardView camerasOfflineHolder;

  @NonNull
  public final TextView camerasOfflineValue;

  @NonNull
  public final MaterialCardView camerasOnlineHolder;

  @NonNull
  public final TextView camerasOnlineValue;

  /**
   * Same object as rootView; bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialCardView noBridgesHolder;

  @NonNull
  public final TextView noBridgesValue;

  @NonNull
  public final AppCompatImageView select;

  @NonNull
  public final TextView usersCount;

  /**
   * Only stores the references without checking them, so the non-null guarantee holds for
   * instances made by bind, not for direct construction.
   */
  public AccountSummaryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView accountIcon, @NonNull final AppCompatImageView bridgeIcon,
      @NonNull final MaterialCardView bridgeOfflineHolder,
      @NonNull final TextView bridgeOfflineValue,
      @NonNull final MaterialCardView bridgeOnlineHolder,
      @NonNull final TextView bridgeOnlineValue, @NonNull final AppCompatImageView cameraIcon,
      @NonNull final MaterialCardView camerasOffHolder, @NonNull final TextView camerasOffValue,
      @NonNull final MaterialCardView camerasOfflineHolder,
      @NonNull final TextView camerasOfflineValue,
      @NonNull final MaterialCardView camerasOnlineHolder,
      @NonNull final TextView camerasOnlineValue, @NonNull final ConstraintLayout constraintLayout,
      @NonNull final AppCompatImageView more, @NonNull final TextView name,
      @NonNull final MaterialCardView noBridgesHolder, @NonNull final TextView noBridgesValue,
      @NonNull final AppCompatImageView select, @NonNull final TextView usersCount) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.bridgeIcon = bridgeIcon;
    this.bridgeOfflineHolder = bridgeOfflineHolder;
    this.bridgeOfflineValue = bridgeOfflineValue;
    this.bridgeOnlineHolder = bridgeOnlineHolder;
    this.bridgeOnlineValue = bridgeOnlineValue;
    this.cameraIcon = cameraIcon;
    this.camerasOffHolder = camerasOffHolder;
    this.camerasOffValue = camerasOffValue;
    this.camerasOfflineHolder = camerasOfflineHolder;
    this.camerasOfflineValue = camerasOfflineValue;
    this.camerasOnlineHolder = camerasOnlineHolder;
    this.camerasOnlineValue = camerasOnlineValue;
    this.constraintLayout = constraintLayout;
    this.more = more;
    this.name = name;
    this.noBridgesHolder = noBridgesHolder;
    this.noBridgesValue = noBridgesValue;
    this.select = select;
    this.usersCount = usersCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSummaryBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent, so no parent is available to build layout params for the layout's
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSummaryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is always inflated with attachToRoot false so that bind gets the layout's own root
    // rather than the parent. Attaching is done afterwards with addView.
    final View root = inflater.inflate(2131624301, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSummaryBinding bind(@NonNull final View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Each step writes id before its lookup, so on leaving the block id names exactly the view
    // that failed. For example, if accountIcon and bridgeIcon are found but bridgeOfflineHolder is
    // not, id is R.id.bridgeOfflineHolder and the message names that view.
    missingId: {
      id = R.id.accountIcon;
      // The result type is inferred from the variable. A view that has the id but is of another
      // class throws ClassCastException here instead of being treated as missing.
      final AppCompatImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.bridgeIcon;
      final AppCompatImageView bridgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (bridgeIcon == null) {
        break missingId;
      }

      id = R.id.bridgeOfflineHolder;
      final MaterialCardView bridgeOfflineHolder = ViewBindings.findChildViewById(rootView, id);
      if (bridgeOfflineHolder == null) {
        break missingId;
      }

      id = R.id.bridgeOfflineValue;
      final TextView bridgeOfflineValue = ViewBindings.findChildViewById(rootView, id);
      if (bridgeOfflineValue == null) {
        break missingId;
      }

      id = R.id.bridgeOnlineHolder;
      final MaterialCardView bridgeOnlineHolder = ViewBindings.findChildViewById(rootView, id);
      if (bridgeOnlineHolder == null) {
        break missingId;
      }

      id = R.id.bridgeOnlineValue;
      final TextView bridgeOnlineValue = ViewBindings.findChildViewById(rootView, id);
      if (bridgeOnlineValue == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      final AppCompatImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.camerasOffHolder;
      final MaterialCardView camerasOffHolder = ViewBindings.findChildViewById(rootView, id);
      if (camerasOffHolder == null) {
        break missingId;
      }

      id = R.id.camerasOffValue;
      final TextView camerasOffValue = ViewBindings.findChildViewById(rootView, id);
      if (camerasOffValue == null) {
        break missingId;
      }

      id = R.id.camerasOfflineHolder;
      final MaterialCardView camerasOfflineHolder = ViewBindings.findChildViewById(rootView, id);
      if (camerasOfflineHolder == null) {
        break missingId;
      }

      id = R.id.camerasOfflineValue;
      final TextView camerasOfflineValue = ViewBindings.findChildViewById(rootView, id);
      if (camerasOfflineValue == null) {
        break missingId;
      }

      id = R.id.camerasOnlineHolder;
      final MaterialCardView camerasOnlineHolder = ViewBindings.findChildViewById(rootView, id);
      if (camerasOnlineHolder == null) {
        break missingId;
      }

      id = R.id.camerasOnlineValue;
      final TextView camerasOnlineValue = ViewBindings.findChildViewById(rootView, id);
      if (camerasOnlineValue == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the thirteen earlier lookups succeed. A missing earlier view
      // is reported first.
      final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.more;
      final AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      final TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noBridgesHolder;
      final MaterialCardView noBridgesHolder = ViewBindings.findChildViewById(rootView, id);
      if (noBridgesHolder == null) {
        break missingId;
      }

      id = R.id.noBridgesValue;
      final TextView noBridgesValue = ViewBindings.findChildViewById(rootView, id);
      if (noBridgesValue == null) {
        break missingId;
      }

      id = R.id.select;
      final AppCompatImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.usersCount;
      final TextView usersCount = ViewBindings.findChildViewById(rootView, id);
      if (usersCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The root is cast again for rootView,
      // giving the same object as constraintLayout.
      return new AccountSummaryBinding((ConstraintLayout) rootView, accountIcon, bridgeIcon,
          bridgeOfflineHolder, bridgeOfflineValue, bridgeOnlineHolder, bridgeOnlineValue, cameraIcon,
          camerasOffHolder, camerasOffValue, camerasOfflineHolder, camerasOfflineValue,
          camerasOnlineHolder, camerasOnlineValue, constraintLayout, more, name,
          noBridgesHolder, noBridgesValue, select, usersCount);
    }
    // getResourceName turns the integer id into its full package, type and entry name for the
    // message. For an id the resources do not know, it throws Resources.NotFoundException instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
