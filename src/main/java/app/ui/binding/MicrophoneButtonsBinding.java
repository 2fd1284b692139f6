/*
 * Binds a layout whose ConstraintLayout root holds five FrameLayouts and four AppCompatImageViews:
 * active, crossed and plain microphone buttons with their icons, a button container, a loading
 * frame and a button background. bind resolves all nine children by id in a fixed order and only
 * then builds the instance, so a binding either has every reference or is never created. inflate
 * creates the view tree and delegates to bind, and the constructor just stores its arguments.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The MicrophoneButtonsBinding class is a binding class for the microphone buttons layout.
 * It implements the ViewBinding interface.
 */
public final class MicrophoneButtonsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activeMicrophoneButton;

  @NonNull
  public final AppCompatImageView activeMicrophoneIcon;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final FrameLayout crossedMicrophoneButton;

  @NonNull
  public final AppCompatImageView crossedMicrophoneIcon;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final FrameLayout microphoneButton;

  @NonNull
  public final AppCompatImageView microphoneButtonBackground;

  @NonNull
  public final AppCompatImageView microphoneIcon;

  /**
   * Argument order follows the field declarations, which are alphabetical by id name. Several
   * parameters share a type, so swapping two FrameLayouts or two image views still compiles but
   * binds the wrong views.
   */
  public MicrophoneButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activeMicrophoneButton,
      @NonNull AppCompatImageView activeMicrophoneIcon, @NonNull FrameLayout buttonContainer,
      @NonNull FrameLayout crossedMicrophoneButton,
      @NonNull AppCompatImageView crossedMicrophoneIcon, @NonNull FrameLayout loading,
      @NonNull FrameLayout microphoneButton,
      @NonNull AppCompatImageView microphoneButtonBackground,
      @NonNull AppCompatImageView microphoneIcon) {
    this.rootView = rootView;
    this.activeMicrophoneButton = activeMicrophoneButton;
    this.activeMicrophoneIcon = activeMicrophoneIcon;
    this.buttonContainer = buttonContainer;
    this.crossedMicrophoneButton = crossedMicrophoneButton;
    this.crossedMicrophoneIcon = crossedMicrophoneIcon;
    this.loading = loading;
    this.microphoneButton = microphoneButton;
    this.microphoneButtonBackground = microphoneButtonBackground;
    this.microphoneIcon = microphoneIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicrophoneButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicrophoneButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects. attaching is
    // done only on request and needs a non-null parent.
    View root = inflater.inflate(2131624348, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicrophoneButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The nine lookups run alphabetically by id name. With both loading and microphone_icon
    // absent, the break after loading fires first, and the message names loading alone.
    missingId: {
      id = R.id.active_microphone_button;
      FrameLayout activeMicrophoneButton = ViewBindings.findChildViewById(rootView, id);
      if (activeMicrophoneButton == null) {
        break missingId;
      }

      id = R.id.active_microphone_icon;
      AppCompatImageView activeMicrophoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeMicrophoneIcon == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.crossed_microphone_button;
      FrameLayout crossedMicrophoneButton = ViewBindings.findChildViewById(rootView, id);
      if (crossedMicrophoneButton == null) {
        break missingId;
      }

      id = R.id.crossed_microphone_icon;
      AppCompatImageView crossedMicrophoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossedMicrophoneIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.microphone_button;
      FrameLayout microphoneButton = ViewBindings.findChildViewById(rootView, id);
      if (microphoneButton == null) {
        break missingId;
      }

      id = R.id.microphone_button_background;
      AppCompatImageView microphoneButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (microphoneButtonBackground == null) {
        break missingId;
      }

      id = R.id.microphone_icon;
      AppCompatImageView microphoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (microphoneIcon == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast happens last, so a
      // non-ConstraintLayout root fails with ClassCastException, not with the missing-view
      // message.
      return new MicrophoneButtonsBinding((ConstraintLayout) rootView, activeMicrophoneButton,
          activeMicrophoneIcon, buttonContainer, crossedMicrophoneButton, crossedMicrophoneIcon,
          loading, microphoneButton, microphoneButtonBackground, microphoneIcon);
    }
    // id still holds the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
