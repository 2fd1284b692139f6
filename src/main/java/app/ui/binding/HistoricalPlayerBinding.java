/*
 * Binds the historical_player layout, a ConstraintLayout root with a cover view, a preview and a
 * video view, to one object with typed references to them. inflate builds the tree and passes it
 * to bind, which resolves the three children by ID in order and constructs the object only after
 * all three are found; a missing child raises a NullPointerException naming its ID.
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

import com.lornelix.core.component.player.EenHistoricalVideo;
import com.lornelix.core.ui.history_browser.components.preview.EenHistoryBrowserPreview;

public final class HistoricalPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View playerCover;

  @NonNull
  public final EenHistoryBrowserPreview preview;

  @NonNull
  public final EenHistoricalVideo video;

  public HistoricalPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View playerCover, @NonNull EenHistoryBrowserPreview preview,
      @NonNull EenHistoricalVideo video) {
    this.rootView = rootView;
    this.playerCover = playerCover;
    this.preview = preview;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoricalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding through addView keeps one code path; the root joins
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.historical_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoricalPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID name.
    int id;
    missingId: {
      id = R.id.playerCover;
      // playerCover is typed as plain View, so a view of any class with this ID passes; preview
      // and video must be of their declared types or the assignment throws ClassCastException.
      View playerCover = ViewBindings.findChildViewById(rootView, id);
      if (playerCover == null) {
        break missingId;
      }

      // Order matters for the error: with both preview and video absent, id holds R.id.preview
      // when the block is left, and that is the name reported.
      id = R.id.preview;
      EenHistoryBrowserPreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.video;
      EenHistoricalVideo video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout.
      return new HistoricalPlayerBinding((ConstraintLayout) rootView, playerCover, preview, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
