/*
 * Wraps the player layout from the core module's resources. Its ConstraintLayout root holds one
 * EENMediaPlayer view, exposed as a final field. Both inflate overloads end in bind, which returns
 * the binding or throws if the player view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

import com.lornelix.player_sdk.EENMediaPlayer;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EENMediaPlayer eenPlayer;

  public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull EENMediaPlayer eenPlayer) {
    this.rootView = rootView;
    this.eenPlayer = eenPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.eenPlayer;
      // Assigning to an EENMediaPlayer local casts the found view, so a view with this id of
      // another type throws ClassCastException.
      EENMediaPlayer eenPlayer = ViewBindings.findChildViewById(rootView, id);
      if (eenPlayer == null) {
        break missingId;
      }

      // Unchecked cast; the layout root must be a ConstraintLayout.
      return new PlayerBinding((ConstraintLayout) rootView, eenPlayer);
    }
    // With a single lookup, the only id this message can name is the player view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
