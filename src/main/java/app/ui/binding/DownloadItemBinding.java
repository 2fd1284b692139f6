/*
 * Gives typed access to the views of one inflated item layout so callers can skip repeated id
 * lookups. inflate builds the view tree and passes its root to bind. bind resolves each required
 * child by id in a fixed order, then calls the constructor, which only stores what it receives. A
 * successful bind yields a binding whose fields are all non-null and fixed. rootView and
 * downloadItem refer to the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final AppCompatImageView downloadButton;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout downloadItem;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final TextView folderProgressText;

  @NonNull
  public final AppCompatImageView getInfoButton;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final CardView previewContainer;

  @NonNull
  public final AppCompatImageView previewIcon;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Stores the views without checking them; only bind guarantees they are non-null and come from
   * one view tree.
   */
  public DownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cancelButton, @NonNull AppCompatImageView downloadButton,
      @NonNull ConstraintLayout downloadItem, @NonNull AppCompatImageView endIcon,
      @NonNull TextView folderProgressText, @NonNull AppCompatImageView getInfoButton,
      @NonNull AppCompatImageView playIcon, @NonNull CardView previewContainer,
      @NonNull AppCompatImageView previewIcon, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView progressText, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.downloadButton = downloadButton;
    this.downloadItem = downloadItem;
    this.endIcon = endIcon;
    this.folderProgressText = folderProgressText;
    this.getInfoButton = getInfoButton;
    this.playIcon = playIcon;
    this.previewContainer = previewContainer;
    this.previewIcon = previewIcon;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards lets parent supply layout params
    // while bind still gets the inflated root; attaching inside inflate would return parent
    // instead.
    View root = inflater.inflate(2131624144, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // Every lookup that fails leaves the block with the failing id for the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view, so only that one is
      // reported; with both progressBar and title absent, the message names progressBar.
      id = R.id.cancelButton;
      AppCompatImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      AppCompatImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // both button lookups have succeeded.
      ConstraintLayout downloadItem = (ConstraintLayout) rootView;

      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.folderProgressText;
      TextView folderProgressText = ViewBindings.findChildViewById(rootView, id);
      if (folderProgressText == null) {
        break missingId;
      }

      id = R.id.getInfoButton;
      AppCompatImageView getInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (getInfoButton == null) {
        break missingId;
      }

      id = R.id.playIcon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewIcon;
      AppCompatImageView previewIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned non-null; the root cast here matches downloadItem.
      return new DownloadItemBinding((ConstraintLayout) rootView, cancelButton, downloadButton,
          downloadItem, endIcon, folderProgressText, getInfoButton, playIcon, previewContainer,
          previewIcon, progressBar, progressText, subtitle, title);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
