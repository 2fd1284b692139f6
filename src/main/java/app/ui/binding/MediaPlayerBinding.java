/*
 * Wraps the media_player layout, a ConstraintLayout root around a single EENMediaPlayer view, in
 * one object. inflate creates the tree and hands it to bind, which looks up that one child and
 * throws with its ID name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.player_sdk.EENMediaPlayer;

public final class MediaPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EENMediaPlayer player;

  public MediaPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EENMediaPlayer eenPlayer) {
    this.rootView = rootView;
    // The field is named player, while the view is found under R.id.eenPlayer.
    this.player = eenPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the root is added to parent by addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPlayerBinding bind(@NonNull View rootView) {
    // Reports the ID name if the player view is missing.
    int id;
    missingId: {
      // With a single lookup, the throw below can only ever name R.id.eenPlayer.
      id = R.id.eenPlayer;
      EENMediaPlayer eenPlayer = ViewBindings.findChildViewById(rootView, id);
      if (eenPlayer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new MediaPlayerBinding((ConstraintLayout) rootView, eenPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
