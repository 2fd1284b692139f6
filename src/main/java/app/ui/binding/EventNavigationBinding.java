/*
 * Binds the event_navigation layout: a ConstraintLayout root with five MaterialCardView controls
 * for previous and next event, previous and next key frame, and a video action, each paired with
 * an AppCompatImageView. inflate creates the tree and passes it to bind, which finds all ten
 * children by id and then builds the binding through the constructor. The binding is built only
 * when every child exists. Otherwise bind throws, naming the first missing child in the order the
 * lookups run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.lornelix.core.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView nextEvent;

  @NonNull
  public final AppCompatImageView nextEventImage;

  @NonNull
  public final MaterialCardView nextKeyFrame;

  @NonNull
  public final AppCompatImageView nextKeyFrameImage;

  @NonNull
  public final MaterialCardView prevEvent;

  @NonNull
  public final AppCompatImageView prevEventImage;

  @NonNull
  public final MaterialCardView prevKeyFrame;

  @NonNull
  public final AppCompatImageView prevKeyFrameImage;

  @NonNull
  public final MaterialCardView videoAction;

  @NonNull
  public final AppCompatImageView videoActionImage;

  /**
   * Arguments are positional and alternate card then image. All cards share one type and all
   * images another, so swapping two of them still compiles; keep this order in step with the call
   * in bind.
   */
  public EventNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView nextEvent, @NonNull AppCompatImageView nextEventImage,
      @NonNull MaterialCardView nextKeyFrame, @NonNull AppCompatImageView nextKeyFrameImage,
      @NonNull MaterialCardView prevEvent, @NonNull AppCompatImageView prevEventImage,
      @NonNull MaterialCardView prevKeyFrame, @NonNull AppCompatImageView prevKeyFrameImage,
      @NonNull MaterialCardView videoAction, @NonNull AppCompatImageView videoActionImage) {
    this.rootView = rootView;
    this.nextEvent = nextEvent;
    this.nextEventImage = nextEventImage;
    this.nextKeyFrame = nextKeyFrame;
    this.nextKeyFrameImage = nextKeyFrameImage;
    this.prevEvent = prevEvent;
    this.prevEventImage = prevEventImage;
    this.prevKeyFrame = prevKeyFrame;
    this.prevKeyFrameImage = prevKeyFrameImage;
    this.videoAction = videoAction;
    this.videoActionImage = videoActionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to obtain layout params. The view is attached by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.event_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup and breaks out on null, so the code after the
    // block always sees the id that failed. A full pass returns from inside the block.
    missingId: {
      id = R.id.nextEvent;
      MaterialCardView nextEvent = ViewBindings.findChildViewById(rootView, id);
      if (nextEvent == null) {
        break missingId;
      }

      id = R.id.nextEventImage;
      AppCompatImageView nextEventImage = ViewBindings.findChildViewById(rootView, id);
      if (nextEventImage == null) {
        break missingId;
      }

      id = R.id.nextKeyFrame;
      MaterialCardView nextKeyFrame = ViewBindings.findChildViewById(rootView, id);
      if (nextKeyFrame == null) {
        break missingId;
      }

      id = R.id.nextKeyFrameImage;
      AppCompatImageView nextKeyFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (nextKeyFrameImage == null) {
        break missingId;
      }

      id = R.id.prevEvent;
      MaterialCardView prevEvent = ViewBindings.findChildViewById(rootView, id);
      if (prevEvent == null) {
        break missingId;
      }

      id = R.id.prevEventImage;
      AppCompatImageView prevEventImage = ViewBindings.findChildViewById(rootView, id);
      if (prevEventImage == null) {
        break missingId;
      }

      id = R.id.prevKeyFrame;
      MaterialCardView prevKeyFrame = ViewBindings.findChildViewById(rootView, id);
      if (prevKeyFrame == null) {
        break missingId;
      }

      id = R.id.prevKeyFrameImage;
      AppCompatImageView prevKeyFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (prevKeyFrameImage == null) {
        break missingId;
      }

      id = R.id.videoAction;
      MaterialCardView videoAction = ViewBindings.findChildViewById(rootView, id);
      if (videoAction == null) {
        break missingId;
      }

      // Last lookup. Adding a child view means adding a step here, plus a constructor parameter
      // and a field.
      id = R.id.videoActionImage;
      AppCompatImageView videoActionImage = ViewBindings.findChildViewById(rootView, id);
      if (videoActionImage == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new EventNavigationBinding((ConstraintLayout) rootView, nextEvent, nextEventImage,
          nextKeyFrame, nextKeyFrameImage, prevEvent, prevEventImage, prevKeyFrame,
          prevKeyFrameImage, videoAction, videoActionImage);
    }
    // Example: if nextEvent, nextEventImage and nextKeyFrame resolve but nextKeyFrameImage does
    // not, id equals R.id.nextKeyFrameImage here and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
