/*
 * Binds the scroll_empty_state layout, whose root is a ScrollView. It holds an icon, title and
 * body text, plus a container with two buttons. inflate creates the tree detached, adds it to the
 * parent only on request, and passes it to bind. bind looks up all six children by ID in order and
 * throws on the first absent one, naming it in a NullPointerException.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;

public final class ScrollEmptyStateBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Holds the first and second buttons. The buttons are also bound directly, so callers can reach
   * them without searching this container.
   */
  @NonNull
  public final LinearLayoutCompat buttonsContainer;

  @NonNull
  public final TextView emptyStateBody;

  @NonNull
  public final EenButton emptyStateFirstButton;

  @NonNull
  public final AppCompatImageView emptyStateIcon;

  @NonNull
  public final EenButton emptyStateSecondButton;

  @NonNull
  public final TextView emptyStateTitle;

  public ScrollEmptyStateBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayoutCompat buttonsContainer, @NonNull TextView emptyStateBody,
      @NonNull EenButton emptyStateFirstButton, @NonNull AppCompatImageView emptyStateIcon,
      @NonNull EenButton emptyStateSecondButton, @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.emptyStateBody = emptyStateBody;
    this.emptyStateFirstButton = emptyStateFirstButton;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateSecondButton = emptyStateSecondButton;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A parent here only supplies layout params, and addView below
    // performs the attach.
    View root = inflater.inflate(R.layout.scroll_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buttons_container, empty_state_body, empty_state_first_button, empty_state_icon,
    // empty_state_second_button, empty_state_title. If the second button and the title were both
    // missing, id would hold empty_state_second_button at the break, and only that view would be
    // reported.
    missingId: {
      id = R.id.buttons_container;
      LinearLayoutCompat buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.empty_state_body;
      TextView emptyStateBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBody == null) {
        break missingId;
      }

      // The two buttons use distinct IDs, so both must exist; one missing button fails the whole
      // bind.
      id = R.id.empty_state_first_button;
      EenButton emptyStateFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateFirstButton == null) {
        break missingId;
      }

      id = R.id.empty_state_icon;
      AppCompatImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.empty_state_second_button;
      EenButton emptyStateSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSecondButton == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // All six views were found by this point. The root must also be a ScrollView for the cast to
      // succeed.
      return new ScrollEmptyStateBinding((ScrollView) rootView, buttonsContainer, emptyStateBody,
          emptyStateFirstButton, emptyStateIcon, emptyStateSecondButton, emptyStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing ID is appended to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
