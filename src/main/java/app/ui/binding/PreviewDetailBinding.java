/*
 * Binds the activity_preview_detail layout: a FrameLayout root over a scroll view, a toolbar, a
 * preview card with its error container and retry image, four multiline value rows, a button, and
 * shimmer loaders with their container. inflate produces the tree, and bind runs seventeen lookups
 * in field order, giving up at the first absent id and throwing with that id's resource name. A
 * successful bind therefore guarantees that every field is non-null for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.preview.EenPreviewView;
import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.row.EenMultilineValueRow;
import com.lornelix.core.component.scroll_view.EenScrollView;

public final class PreviewDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final EenMultilineValueRow description;

  @NonNull
  public final EenButton goToButton;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenShimmer loaderButton;

  @NonNull
  public final EenShimmer loaderHeader;

  @NonNull
  public final EenMultilineValueRow name;

  @NonNull
  public final EenPreviewView preview;

  @NonNull
  public final CardView previewContainer;

  @NonNull
  public final ConstraintLayout previewErrorContainer;

  @NonNull
  public final LinearLayoutCompat previewErrorContent;

  @NonNull
  public final ImageView retryPreview;

  @NonNull
  public final EenScrollView scrollView;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final EenMultilineValueRow status;

  @NonNull
  public final EenMultilineValueRow timestamp;

  @NonNull
  public final EenToolbar toolbar;

  public PreviewDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull EenMultilineValueRow description,
      @NonNull EenButton goToButton, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenShimmer loaderButton, @NonNull EenShimmer loaderHeader,
      @NonNull EenMultilineValueRow name, @NonNull EenPreviewView preview,
      @NonNull CardView previewContainer, @NonNull ConstraintLayout previewErrorContainer,
      @NonNull LinearLayoutCompat previewErrorContent, @NonNull ImageView retryPreview,
      @NonNull EenScrollView scrollView, @NonNull ConstraintLayout shimmerContainer,
      @NonNull EenMultilineValueRow status, @NonNull EenMultilineValueRow timestamp,
      @NonNull EenToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.goToButton = goToButton;
    this.loader = loader;
    this.loaderButton = loaderButton;
    this.loaderHeader = loaderHeader;
    this.name = name;
    this.preview = preview;
    this.previewContainer = previewContainer;
    this.previewErrorContainer = previewErrorContainer;
    this.previewErrorContent = previewErrorContent;
    this.retryPreview = retryPreview;
    this.scrollView = scrollView;
    this.shimmerContainer = shimmerContainer;
    this.status = status;
    this.timestamp = timestamp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a structured jump: every failed lookup breaks out to the throw
    // after it, and the only normal exit is the return at its end. Because id is updated before
    // each search, a layout without previewErrorContent, for example, leaves id equal to
    // R.id.previewErrorContent when control reaches the message.
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      EenMultilineValueRow description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goToButton;
      EenButton goToButton = ViewBindings.findChildViewById(rootView, id);
      if (goToButton == null) {
        break missingId;
      }

      // loader is looked up as EenShimmerRepeatLayout and the next two as EenShimmer; the view
      // under each id must be of that type or the assignment fails with ClassCastException rather
      // than the missing-view message.
      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The layout ids loader_button and loader_header use underscores while their fields use
      // camel case.
      id = R.id.loader_button;
      EenShimmer loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.loader_header;
      EenShimmer loaderHeader = ViewBindings.findChildViewById(rootView, id);
      if (loaderHeader == null) {
        break missingId;
      }

      id = R.id.name;
      EenMultilineValueRow name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.preview;
      EenPreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewErrorContainer;
      ConstraintLayout previewErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewErrorContainer == null) {
        break missingId;
      }

      id = R.id.previewErrorContent;
      LinearLayoutCompat previewErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (previewErrorContent == null) {
        break missingId;
      }

      id = R.id.retryPreview;
      ImageView retryPreview = ViewBindings.findChildViewById(rootView, id);
      if (retryPreview == null) {
        break missingId;
      }

      // Each lookup searches the subtrees of rootView's children, so views nested inside
      // scrollView or previewContainer are found directly from the root without walking the
      // hierarchy step by step.
      id = R.id.scrollView;
      EenScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.status;
      EenMultilineValueRow status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timestamp;
      EenMultilineValueRow timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order; adding
      // a view means inserting a lookup, a parameter and an assignment at the same position.
      return new PreviewDetailBinding((FrameLayout) rootView, container, description, goToButton,
          loader, loaderButton, loaderHeader, name, preview, previewContainer,
          previewErrorContainer, previewErrorContent, retryPreview, scrollView, shimmerContainer,
          status, timestamp, toolbar);
    }
    // The message names only the first missing id; once one lookup fails, the later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixing the inflater's attach flag to false keeps the returned view as the layout's own top
    // view, which bind needs for its FrameLayout cast; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.activity_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
