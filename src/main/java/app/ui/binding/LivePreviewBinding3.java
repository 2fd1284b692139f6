/*
 * Binds the layout_live_preview_3 layout: a ConstraintLayout root holding a delete-button image
 * and an EenImageLivePreview. The inflate overloads produce the tree and route it through bind.
 * bind requires both children and reports the first missing one by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

import com.lornelix.core.component.preview.EenImageLivePreview;

public final class LivePreviewBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonDelete;

  @NonNull
  public final EenImageLivePreview preview;

  /**
   * Stores both children and the root without checks; bind is where their presence is confirmed.
   */
  public LivePreviewBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonDelete, @NonNull EenImageLivePreview preview) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePreviewBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePreviewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because true would make inflate return parent and
    // bind would look for button_delete in the parent's tree.
    View root = inflater.inflate(R.layout.layout_live_preview_3, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePreviewBinding3 bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // button_delete is checked before preview, so when both are absent the message names
    // button_delete.
    missingId: {
      id = R.id.button_delete;
      AppCompatImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.preview;
      // A view with the id preview but another class throws ClassCastException on this assignment
      // rather than breaking out.
      EenImageLivePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found.
      return new LivePreviewBinding3((ConstraintLayout) rootView, buttonDelete, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
