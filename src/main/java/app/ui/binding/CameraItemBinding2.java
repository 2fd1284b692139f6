/*
 * Holds typed references to the views of the editable_installed_devices_item_2 layout, so callers
 * reach each child without repeated findViewById calls. Control runs from inflate, which builds
 * the view tree, into bind, which looks up fifteen children by id and passes them with the root to
 * the constructor. Fields are final and set once, so a binding always points at the tree it was
 * built from, and a new tree needs a new binding. bind also accepts a tree inflated elsewhere, as
 * long as its root is a ConstraintLayout and every listed id is present below it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelix.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraItemBinding2 implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cameraDirectIcon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatImageView devicePreview;

  @NonNull
  public final CardView devicePreviewContainer;

  /**
   * deviceSpacer and statusDot are typed as plain View, so callers need a cast for anything beyond
   * View methods.
   */
  @NonNull
  public final View deviceSpacer;

  @NonNull
  public final TextureView deviceTexture;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView fisheyeIcon;

  @NonNull
  public final TextView header;

  @NonNull
  public final AppCompatImageView multiCameraIcon;

  @NonNull
  public final AppCompatImageView sharedIcon;

  @NonNull
  public final View statusDot;

  @NonNull
  public final TextView subHeader;

  public CameraItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cameraDirectIcon, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView deviceIcon,
      @NonNull AppCompatImageView devicePreview, @NonNull CardView devicePreviewContainer,
      @NonNull View deviceSpacer, @NonNull TextureView deviceTexture,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView fisheyeIcon,
      @NonNull TextView header, @NonNull AppCompatImageView multiCameraIcon,
      @NonNull AppCompatImageView sharedIcon, @NonNull View statusDot,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.cameraDirectIcon = cameraDirectIcon;
    this.checkBox = checkBox;
    this.content = content;
    this.deviceIcon = deviceIcon;
    this.devicePreview = devicePreview;
    this.devicePreviewContainer = devicePreviewContainer;
    this.deviceSpacer = deviceSpacer;
    this.deviceTexture = deviceTexture;
    this.endIcon = endIcon;
    this.fisheyeIcon = fisheyeIcon;
    this.header = header;
    this.multiCameraIcon = multiCameraIcon;
    this.sharedIcon = sharedIcon;
    this.statusDot = statusDot;
    this.subHeader = subHeader;
  }

  /**
   * Returns the view to hand to the host, for example to setContentView or as a fragment's
   * onCreateView result; every child field lives somewhere under it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. With no parent, the inflater creates
   * no layout params for the root, so a container that adds it later applies its own defaults.
   */
  @NonNull
  public static CameraItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.editable_installed_devices_item_2, parent, false);
    // Adding the root by hand after inflating keeps the return value the item root in both cases.
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order and the first one not found ends the search. A layout lacking
   * both checkBox and header therefore reports only checkBox.
   */
  @NonNull
  public static CameraItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cameraDirectIcon;
      // findChildViewById searches the views under rootView, so a view is found only if it sits
      // below the root, not if it is the root itself.
      AppCompatImageView cameraDirectIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraDirectIcon == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.devicePreview;
      AppCompatImageView devicePreview = ViewBindings.findChildViewById(rootView, id);
      if (devicePreview == null) {
        break missingId;
      }

      id = R.id.devicePreviewContainer;
      CardView devicePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (devicePreviewContainer == null) {
        break missingId;
      }

      id = R.id.deviceSpacer;
      View deviceSpacer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpacer == null) {
        break missingId;
      }

      id = R.id.deviceTexture;
      TextureView deviceTexture = ViewBindings.findChildViewById(rootView, id);
      if (deviceTexture == null) {
        break missingId;
      }

      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.fisheyeIcon;
      AppCompatImageView fisheyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fisheyeIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.multiCameraIcon;
      AppCompatImageView multiCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiCameraIcon == null) {
        break missingId;
      }

      id = R.id.sharedIcon;
      AppCompatImageView sharedIcon = ViewBindings.findChildViewById(rootView, id);
      if (sharedIcon == null) {
        break missingId;
      }

      id = R.id.statusDot;
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new CameraItemBinding2((ConstraintLayout) rootView, cameraDirectIcon, checkBox,
          content, deviceIcon, devicePreview, devicePreviewContainer, deviceSpacer, deviceTexture,
          endIcon, fisheyeIcon, header, multiCameraIcon, sharedIcon, statusDot, subHeader);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // ends with, for example, id/checkBox rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for any missing child, so callers catching failures
    // from bind should expect it rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
