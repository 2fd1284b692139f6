/*
 * Binds a settings screen: a FrameLayout root holding a content LinearLayout, a delete button, a
 * progress view, several text rows, a text field, a switch row and a toolbar. inflate creates the
 * tree and passes it to bind, which resolves nine child ids one after another and returns a
 * binding only when every one is present. The first absent id ends the search, and its resource
 * name goes into a NullPointerException message, so the order of the checks decides which id a
 * broken layout reports. The root is cast, not searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenTextField;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;

public final class GroupSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EenButton delete;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenTextRow rowAddCameras;

  @NonNull
  public final EenTextRow rowAspectRatio;

  @NonNull
  public final EenTextRow rowMaxCameras;

  @NonNull
  public final EenTextField rowName;

  @NonNull
  public final EenSwitchRow rowShowCamerasTitle;

  @NonNull
  public final EenToolbar toolbar;

  public GroupSettingsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull EenButton delete, @NonNull EenProgressView progressBar,
      @NonNull EenTextRow rowAddCameras, @NonNull EenTextRow rowAspectRatio,
      @NonNull EenTextRow rowMaxCameras, @NonNull EenTextField rowName,
      @NonNull EenSwitchRow rowShowCamerasTitle, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.progressBar = progressBar;
    this.rowAddCameras = rowAddCameras;
    this.rowAspectRatio = rowAspectRatio;
    this.rowMaxCameras = rowMaxCameras;
    this.rowName = rowName;
    this.rowShowCamerasTitle = rowShowCamerasTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout parameters are not resolved against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater uses parent only for layout parameters
    // and returns the layout root. Adding to parent is done by hand below and throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(2131624079, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, starting with content, and
      // each later lookup runs only once the one before it passed its null check.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      EenButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rowAddCameras;
      EenTextRow rowAddCameras = ViewBindings.findChildViewById(rootView, id);
      if (rowAddCameras == null) {
        break missingId;
      }

      id = R.id.rowAspectRatio;
      EenTextRow rowAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (rowAspectRatio == null) {
        break missingId;
      }

      id = R.id.rowMaxCameras;
      EenTextRow rowMaxCameras = ViewBindings.findChildViewById(rootView, id);
      if (rowMaxCameras == null) {
        break missingId;
      }

      // rowName is resolved as an EenTextField, so the layout must declare this id on a view of
      // that type. findChildViewById returns a generic result whose cast happens at this
      // assignment, so a view of the wrong type throws ClassCastException here instead of the
      // missing-view error.
      id = R.id.rowName;
      EenTextField rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      id = R.id.rowShowCamerasTitle;
      EenSwitchRow rowShowCamerasTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowShowCamerasTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GroupSettingsBinding((FrameLayout) rootView, content, delete, progressBar,
          rowAddCameras, rowAspectRatio, rowMaxCameras, rowName, rowShowCamerasTitle, toolbar);
    }
    // For example, if only rowMaxCameras is missing, the five earlier lookups succeed, id is left
    // at R.id.rowMaxCameras, and its name goes into the exception text; rowName and later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
