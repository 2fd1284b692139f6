/*
 * Wraps the close-title layout: a ConstraintLayout root with a close icon, title and subtitle
 * texts, a title section, and two included sub-layouts. bind resolves six ids in order; for the
 * two includes it finds the included root view and hands it to that type's own bind, storing the
 * returned nested binding instead of the raw view. Any missing id ends in one exception naming it.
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

import com.lornelix.core.R;

public final class CloseTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final KeyImagesDetailBinding content;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleSection;

  public CloseTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull KeyImagesDetailBinding content, @NonNull LoadingBinding loading,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout titleSection) {
    this.rootLayout = rootView;
    this.close = close;
    this.content = content;
    this.loading = loading;
    this.subtitle = subtitle;
    this.title = title;
    this.titleSection = titleSection;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the root already typed as ConstraintLayout, the same object getRoot returns as a
    // plain View.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CloseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; attaching, when asked,
    // happens through addView right after.
    View root = inflater.inflate(R.layout.close_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseTitleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the lookup that failed, so lookup order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content view is wrapped by KeyImagesDetailBinding.bind before the next lookup; an
      // exception thrown there propagates out of this method.
      KeyImagesDetailBinding binding_content = KeyImagesDetailBinding.bind(content);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Same step for the loading include, done before subtitle and the rest are looked up.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_section;
      ConstraintLayout titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      return new CloseTitleBinding((ConstraintLayout) rootView, close, binding_content,
          binding_loading, subtitle, title, titleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
