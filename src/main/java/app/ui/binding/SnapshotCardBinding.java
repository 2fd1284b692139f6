/*
 * Wraps the snapshot_card layout, a MaterialCardView root with a shimmer loader, a name and a
 * timestamp text, a placeholder image, a snapshot image and an inner CardView container. inflate
 * creates the card and passes it to bind. bind finds each of the six required children or throws
 * naming the first absent one. Fields are final, so one binding always refers to the same card
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;
import com.google.android.material.card.MaterialCardView;

public final class SnapshotCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final EenShimmer loader;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatImageView placeholder;

  @NonNull
  public final AppCompatImageView snapshot;

  @NonNull
  public final CardView snapshotContainer;

  @NonNull
  public final TextView timestamp;

  /**
   * Assigns the views directly; nothing here checks them, so the non-null guarantee depends on
   * going through bind.
   */
  public SnapshotCardBinding(@NonNull MaterialCardView rootView, @NonNull EenShimmer loader,
      @NonNull TextView name, @NonNull AppCompatImageView placeholder,
      @NonNull AppCompatImageView snapshot, @NonNull CardView snapshotContainer,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.loader = loader;
    this.name = name;
    this.placeholder = placeholder;
    this.snapshot = snapshot;
    this.snapshotContainer = snapshotContainer;
    this.timestamp = timestamp;
  }

  @NonNull
  public MaterialCardView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same card as getRootLayout, returned as a View for the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static SnapshotCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapshotCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the card take the parent's layout params, which
    // matters for list rows, while still returning the card itself.
    View root = inflater.inflate(R.layout.snapshot_card, parent, false);
    // When attachToParent is true, addView is called on parent, so parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapshotCardBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress so a break reports the exact missing child. Note that the
    // snapshotContainer field is found by R.id.snapshot_container; renaming that id in the layout
    // breaks this step, and the message would then name snapshot_container.
    missingId: {
      id = R.id.loader;
      EenShimmer loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.placeholder;
      AppCompatImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.snapshot;
      AppCompatImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.snapshot_container;
      CardView snapshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (snapshotContainer == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Requires a MaterialCardView root; a different root element makes this cast throw.
      return new SnapshotCardBinding((MaterialCardView) rootView, loader, name, placeholder,
          snapshot, snapshotContainer, timestamp);
    }
    // Looks up the textual resource name of the failed id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
