/*
 * Wraps the camera_settings layout: a FrameLayout root holding three condition text fields,
 * section title and value rows, a progress view, a scroll view, a content container and a toolbar.
 * Callers get an instance from either inflate overload or from bind on an existing view, and
 * inflate always ends in bind. bind looks the twelve children up in a fixed order and fails fast,
 * so one absent or mistyped view makes the whole binding fail rather than leaving a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.scroll_view.EenScrollView;
import com.lornelix.core.component.text_field.EenConditionTextField;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lornelix.core.R;
import androidx.viewbinding.ViewBindings;

public final class CameraSettingsBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * All fields are final and assigned once in the constructor, so an instance is a fixed snapshot
   * of the views found at bind time; a re-inflated tree needs a new instance.
   */
  @NonNull
  public final EenConditionTextField cameraName;

  @NonNull
  public final EenConditionTextField cameraPassword;

  @NonNull
  public final EenConditionTextField cameraUsername;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EenTextRow generalSectionTitle;

  @NonNull
  public final EenTextRow optionalSectionTitle;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenTextRow rowBridge;

  @NonNull
  public final EenTextRow rowCloudRetention;

  @NonNull
  public final EenTextRow rowTags;

  @NonNull
  public final EenScrollView scrollView;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Stores the given views without checking them; the non-null guarantee comes from bind, so
   * constructing directly skips the lookup and its error.
   */
  public CameraSettingsBinding3(@NonNull FrameLayout rootView,
      @NonNull EenConditionTextField cameraName, @NonNull EenConditionTextField cameraPassword,
      @NonNull EenConditionTextField cameraUsername, @NonNull LinearLayout content,
      @NonNull EenTextRow generalSectionTitle, @NonNull EenTextRow optionalSectionTitle,
      @NonNull EenProgressView progressBar, @NonNull EenTextRow rowBridge,
      @NonNull EenTextRow rowCloudRetention, @NonNull EenTextRow rowTags,
      @NonNull EenScrollView scrollView, @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.cameraName = cameraName;
    this.cameraPassword = cameraPassword;
    this.cameraUsername = cameraUsername;
    this.content = content;
    this.generalSectionTitle = generalSectionTitle;
    this.optionalSectionTitle = optionalSectionTitle;
    this.progressBar = progressBar;
    this.rowBridge = rowBridge;
    this.rowCloudRetention = rowCloudRetention;
    this.rowTags = rowTags;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSettingsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the FrameLayout root that bind expects, while a
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.camera_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSettingsBinding3 bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so if both camera_name and
      // toolbar are absent the message names only camera_name.
      id = R.id.camera_name;
      // The assignment casts the found view to EenConditionTextField; a view with this id but
      // another class throws ClassCastException here instead of reaching the missing-view message.
      EenConditionTextField cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.camera_password;
      EenConditionTextField cameraPassword = ViewBindings.findChildViewById(rootView, id);
      if (cameraPassword == null) {
        break missingId;
      }

      id = R.id.camera_username;
      EenConditionTextField cameraUsername = ViewBindings.findChildViewById(rootView, id);
      if (cameraUsername == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.general_section_title;
      EenTextRow generalSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalSectionTitle == null) {
        break missingId;
      }

      id = R.id.optional_section_title;
      EenTextRow optionalSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionalSectionTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.row_bridge;
      EenTextRow rowBridge = ViewBindings.findChildViewById(rootView, id);
      if (rowBridge == null) {
        break missingId;
      }

      id = R.id.row_cloud_retention;
      EenTextRow rowCloudRetention = ViewBindings.findChildViewById(rootView, id);
      if (rowCloudRetention == null) {
        break missingId;
      }

      id = R.id.row_tags;
      EenTextRow rowTags = ViewBindings.findChildViewById(rootView, id);
      if (rowTags == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      EenScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires the layout's top element to be a FrameLayout; any
      // other root type throws ClassCastException.
      return new CameraSettingsBinding3((FrameLayout) rootView, cameraName, cameraPassword,
          cameraUsername, content, generalSectionTitle, optionalSectionTitle, progressBar, rowBridge,
          rowCloudRetention, rowTags, scrollView, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns it into the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
