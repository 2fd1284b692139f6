/*
 * Binds the key_images_detail layout, a ConstraintLayout root with eight required views. These are
 * a counter card and its text, a footer frame, a thumbnail view pager, a tab layout, a tags
 * container and its title, and a button. Both inflate overloads inflate the layout, may add it to
 * a parent, and pass it to bind. bind resolves all eight IDs in a fixed order and stops at the
 * first absent one, throwing a NullPointerException that names it. Construction therefore succeeds
 * only when every view exists with the expected type.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.RetainableTabLayout;
import com.lornelix.core.component.thumbnail.EenThumbnailViewPager;
import com.google.android.material.card.MaterialCardView;

public final class KeyImagesDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The card that holds counterText; the two are looked up separately, so both IDs must be present
   * in the layout.
   */
  @NonNull
  public final MaterialCardView counterHolder;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final EenThumbnailViewPager keyImages;

  @NonNull
  public final RetainableTabLayout tabLayout;

  @NonNull
  public final LinearLayoutCompat tagsContainer;

  @NonNull
  public final TextView tagsTitle;

  @NonNull
  public final EenButton viewInHistoryBrowser;

  public KeyImagesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView counterHolder, @NonNull TextView counterText,
      @NonNull FrameLayout footer, @NonNull EenThumbnailViewPager keyImages,
      @NonNull RetainableTabLayout tabLayout, @NonNull LinearLayoutCompat tagsContainer,
      @NonNull TextView tagsTitle, @NonNull EenButton viewInHistoryBrowser) {
    this.rootView = rootView;
    this.counterHolder = counterHolder;
    this.counterText = counterText;
    this.footer = footer;
    this.keyImages = keyImages;
    this.tabLayout = tabLayout;
    this.tagsContainer = tagsContainer;
    this.tagsTitle = tagsTitle;
    this.viewInHistoryBrowser = viewInHistoryBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyImagesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyImagesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is always deferred to the addView below.
    View root = inflater.inflate(R.layout.key_images_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyImagesDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is counter_holder, counter_text, footer, key_images, tab_layout,
    // tags_container, tags_title, view_in_history_browser. If, say, footer and tags_title are both
    // missing, the break at footer leaves id at footer, and only that view is reported.
    missingId: {
      id = R.id.counter_holder;
      MaterialCardView counterHolder = ViewBindings.findChildViewById(rootView, id);
      if (counterHolder == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.key_images;
      EenThumbnailViewPager keyImages = ViewBindings.findChildViewById(rootView, id);
      if (keyImages == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RetainableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayoutCompat tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tags_title;
      TextView tagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = R.id.view_in_history_browser;
      EenButton viewInHistoryBrowser = ViewBindings.findChildViewById(rootView, id);
      if (viewInHistoryBrowser == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned non-null. The cast still requires the
      // root to be a ConstraintLayout.
      return new KeyImagesDetailBinding((ConstraintLayout) rootView, counterHolder, counterText,
          footer, keyImages, tabLayout, tagsContainer, tagsTitle, viewInHistoryBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name from getResourceName, such as one
    // ending in id/tab_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
