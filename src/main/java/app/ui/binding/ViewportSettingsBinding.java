/*
 * Binds the viewport_settings layout, a FrameLayout root with eight required views. These are a
 * delete button, a dewarp image view, a ConstraintLayout field named motionLayout, a name text
 * field, a progress view, a lockable scroll view, a toolbar and a text row. Both inflate overloads
 * inflate detached, optionally add the root to the parent, and defer to bind. bind resolves each
 * view by ID in a fixed order and throws a NullPointerException naming the first missing one. A
 * returned binding therefore holds all eight, already checked against their declared types.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.LockableScrollView;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenTextField;
import com.lornelix.player_sdk.EENDewarpImageView;

public final class ViewportSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenButton deleteButton;

  @NonNull
  public final EENDewarpImageView dewarpImageView;

  /**
   * Typed as ConstraintLayout, so the view found under motion_layout must be a ConstraintLayout or
   * a subclass of it.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final EenTextField nameTextField;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final EenTextRow viewportRow;

  public ViewportSettingsBinding(@NonNull FrameLayout rootView, @NonNull EenButton deleteButton,
      @NonNull EENDewarpImageView dewarpImageView, @NonNull ConstraintLayout motionLayout,
      @NonNull EenTextField nameTextField, @NonNull EenProgressView progressBar,
      @NonNull LockableScrollView scrollView, @NonNull EenToolbar toolbar,
      @NonNull EenTextRow viewportRow) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.dewarpImageView = dewarpImageView;
    this.motionLayout = motionLayout;
    this.nameTextField = nameTextField;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.viewportRow = viewportRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewportSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned unattached with no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewportSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params. Attaching is left to the addView branch.
    View root = inflater.inflate(R.layout.viewport_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewportSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Order is delete_button, dewarp_image_view, motion_layout, name_text_field, progress_bar,
    // scroll_view, toolbar, viewport_row. Each step writes id before the lookup, so a break
    // carries the first failing ID. If progress_bar and toolbar were both absent, only
    // progress_bar would be reported.
    missingId: {
      id = R.id.delete_button;
      EenButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dewarp_image_view;
      EENDewarpImageView dewarpImageView = ViewBindings.findChildViewById(rootView, id);
      if (dewarpImageView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.name_text_field;
      EenTextField nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      LockableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewport_row;
      EenTextRow viewportRow = ViewBindings.findChildViewById(rootView, id);
      if (viewportRow == null) {
        break missingId;
      }

      // All eight lookups succeeded here. The cast further requires the root to be a FrameLayout.
      return new ViewportSettingsBinding((FrameLayout) rootView, deleteButton, dewarpImageView,
          motionLayout, nameTextField, progressBar, scrollView, toolbar, viewportRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix plus the failing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
