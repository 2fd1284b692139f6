/*
 * Gives typed access to a notification item layout: a camera icon, a description, a more icon, a
 * time text, a title and an unread indicator inside a constraint root. inflate builds the tree and
 * passes it to bind. bind finds the six children in order and constructs the binding. If one is
 * absent, it throws naming the first missing resource.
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

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final TextView timePassed;

  @NonNull
  public final TextView title;

  @NonNull
  public final View unreadIndicator;

  public NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraIcon, @NonNull TextView description,
      @NonNull ImageView imageMore, @NonNull TextView timePassed, @NonNull TextView title,
      @NonNull View unreadIndicator) {
    this.root = rootView;
    this.cameraIcon = cameraIcon;
    this.description = description;
    this.imageMore = imageMore;
    this.timePassed = timePassed;
    this.title = title;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflation, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(2131624158, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Any break exits with id set to the failing lookup. The children checked before it are
    // discarded, and those after it are never searched.
    missingId: {
      id = 2131427689;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = 2131427838;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131428186;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = 2131428957;
      TextView timePassed = ViewBindings.findChildViewById(rootView, id);
      if (timePassed == null) {
        break missingId;
      }

      // The title ID is the same one CardItemBinding2 looks up, so both layouts use that name for
      // their title text.
      id = 2131428969;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131429021;
      // Declared as plain View, so any view class with this ID satisfies the lookup without a cast
      // failure.
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new NotificationItemBinding((ConstraintLayout) rootView, cameraIcon, description,
          imageMore, timePassed, title, unreadIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
