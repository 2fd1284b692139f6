/*
 * Holds the views of the een_media_player layout and builds them from an inflated view tree.
 * inflate creates the tree unattached, adds it to the parent only when asked, then hands it to
 * bind. bind looks up the loader, the play/stop icon and the player view in that order. A binding
 * is made only when all three are found; otherwise bind throws, naming the first view missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.player_sdk.R;
import com.lornelix.player_sdk.functional.AnimatedActionImage;

/** Views of EENMediaPlayer's layout (een_media_player): the Media3 player view, its loader and the play/stop icon. */
public final class EenMediaPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AnimatedActionImage playStopAnimation;

  @NonNull
  public final PlayerView playerView;

  /**
   * Private, so every instance comes from bind after each view was found.
   */
  private EenMediaPlayerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader,
      @NonNull AnimatedActionImage playStopAnimation, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.loader = loader;
    this.playStopAnimation = playStopAnimation;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EenMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params, but the root is added separately so it is attached
    // at most once.
    View root = inflater.inflate(R.layout.een_media_player, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EenMediaPlayerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup it still names the view that was
    // missing.
    int id = R.id.loader;
    ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
    if (loader != null) {
      id = R.id.play_stop_animation;
      AnimatedActionImage playStopAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playStopAnimation != null) {
        id = R.id.player_view;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView != null) {
          // The cast assumes the layout's root is a FrameLayout; any other root fails here with a
          // ClassCastException.
          return new EenMediaPlayerBinding((FrameLayout) rootView, loader, playStopAnimation, playerView);
        }
      }
    }
    // Reached only when a lookup returned null; the id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
