/*
 * Binds the recycler_settings layout, a FrameLayout root stacking an empty-state component, a
 * recycler view and a toolbar. Both inflate overloads inflate the layout detached, optionally add
 * it to the given parent, and return bind's result. bind resolves the three children by ID in a
 * fixed order and throws a NullPointerException naming the first one absent. So any binding it
 * returns has all three views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.recycler_view.EenRecyclerView;

public final class RecyclerSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The empty-state view and the recycler are separate siblings, and both are required.
   */
  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenRecyclerView recyclerSettingViewports;

  @NonNull
  public final EenToolbar toolbar;

  public RecyclerSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull EenEmptyState emptyState,
      @NonNull EenRecyclerView recyclerSettingViewports, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerSettingViewports = recyclerSettingViewports;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. The addView branch is the only place
    // the root gets attached.
    View root = inflater.inflate(R.layout.recycler_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run empty_state, recycler_setting_viewports, toolbar. Each assigns id first, so a
    // break leaves the failing ID in id.
    missingId: {
      id = R.id.empty_state;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recycler_setting_viewports;
      EenRecyclerView recyclerSettingViewports = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSettingViewports == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new RecyclerSettingsBinding((FrameLayout) rootView, emptyState, recyclerSettingViewports,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the integer ID to a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
