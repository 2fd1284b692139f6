/*
 * Wraps the camera settings layout: it inflates the layout resource, finds 41 child views by id
 * beneath the root and exposes each one as a public final field, so callers reach views without
 * their own lookups. Both inflate overloads end in bind, and bind is the only method here that
 * checks each lookup before calling the constructor. A missing id stops binding with a
 * NullPointerException that names the resource, so an instance built by bind holds every view. The
 * root must be a FrameLayout, because bind casts the view it is given to that type.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.scroll_view.EenScrollView;
import com.lornelix.core.component.text_field.EenTextField;

/**
 * Holds plain references into one inflated view hierarchy; every field is set once in the
 * constructor and never reassigned, so a freshly inflated hierarchy needs a new binding object.
 */
public final class CameraSettingsBinding implements ViewBinding {
  /**
   * The top view of the layout; it is typed FrameLayout because bind casts the view it receives,
   * and getRoot hands back this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EenSwitchRow audio;

  @NonNull
  public final LinearLayoutCompat audioSubSection;

  @NonNull
  public final LinearLayoutCompat cameraIOSubSection;

  @NonNull
  public final EenSwitchRow cloudPreviewOnly;

  @NonNull
  public final EenTextRow cloudRetention;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final EenButton delete;

  @NonNull
  public final EenSwitchRow enable;

  @NonNull
  public final EenTextRow fisheyeOrientation;

  @NonNull
  public final LinearLayoutCompat fisheyeSubSection;

  @NonNull
  public final EenTextRow fisheyeViewports;

  @NonNull
  public final EenTextRow fullVideoQuality;

  @NonNull
  public final LinearLayoutCompat fullVideoRecordingSubSection;

  @NonNull
  public final EenTextRow fullVideoResolution;

  @NonNull
  public final EenTextRow fullVideoTransmitMode;

  @NonNull
  public final EenTextRow information;

  @NonNull
  public final EenTextRow ioInputs;

  @NonNull
  public final EenTextRow ioOutputs;

  @NonNull
  public final EenShimmerRepeatLayout loader;

  @NonNull
  public final EenShimmer loaderHeader;

  @NonNull
  public final EenTextRow metrics;

  @NonNull
  public final LinearLayoutCompat metricsSubSection;

  /**
   * name and username are EenTextField while password is an EenTextRow; each declared type must
   * match the view class the layout uses for that id, or the assignment inside bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final EenTextField name;

  @NonNull
  public final EenTextRow notes;

  @NonNull
  public final EenTextRow password;

  @NonNull
  public final LinearLayoutCompat previewVideoSubSection;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final EenTextRow quality;

  @NonNull
  public final EenTextRow resolution;

  @NonNull
  public final EenTextRow retentionHeader;

  @NonNull
  public final LinearLayoutCompat retentionSubSection;

  @NonNull
  public final EenScrollView scrollView;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final EenTextRow status;

  @NonNull
  public final EenTextRow tags;

  @NonNull
  public final EenTextRow timezone;

  @NonNull
  public final EenToolbar toolbar;

  @NonNull
  public final EenTextRow transmitMode;

  @NonNull
  public final EenTextRow updateRate;

  @NonNull
  public final EenTextField username;

  @NonNull
  public final EenTextRow videoCaptureMode;

  public CameraSettingsBinding(@NonNull FrameLayout rootView, @NonNull EenSwitchRow audio,
      @NonNull LinearLayoutCompat audioSubSection, @NonNull LinearLayoutCompat cameraIOSubSection,
      @NonNull EenSwitchRow cloudPreviewOnly, @NonNull EenTextRow cloudRetention,
      @NonNull LinearLayoutCompat container, @NonNull EenButton delete, @NonNull EenSwitchRow enable,
      @NonNull EenTextRow fisheyeOrientation, @NonNull LinearLayoutCompat fisheyeSubSection,
      @NonNull EenTextRow fisheyeViewports, @NonNull EenTextRow fullVideoQuality,
      @NonNull LinearLayoutCompat fullVideoRecordingSubSection, @NonNull EenTextRow fullVideoResolution,
      @NonNull EenTextRow fullVideoTransmitMode, @NonNull EenTextRow information,
      @NonNull EenTextRow ioInputs, @NonNull EenTextRow ioOutputs, @NonNull EenShimmerRepeatLayout loader,
      @NonNull EenShimmer loaderHeader, @NonNull EenTextRow metrics,
      @NonNull LinearLayoutCompat metricsSubSection, @NonNull EenTextField name, @NonNull EenTextRow notes,
      @NonNull EenTextRow password, @NonNull LinearLayoutCompat previewVideoSubSection,
      @NonNull EenProgressView progressBar, @NonNull EenTextRow quality, @NonNull EenTextRow resolution,
      @NonNull EenTextRow retentionHeader, @NonNull LinearLayoutCompat retentionSubSection,
      @NonNull EenScrollView scrollView, @NonNull ConstraintLayout shimmerContainer,
      @NonNull EenTextRow status, @NonNull EenTextRow tags, @NonNull EenTextRow timezone,
      @NonNull EenToolbar toolbar, @NonNull EenTextRow transmitMode, @NonNull EenTextRow updateRate,
      @NonNull EenTextField username, @NonNull EenTextRow videoCaptureMode) {
    this.rootView = rootView;
    this.audio = audio;
    this.audioSubSection = audioSubSection;
    this.cameraIOSubSection = cameraIOSubSection;
    this.cloudPreviewOnly = cloudPreviewOnly;
    this.cloudRetention = cloudRetention;
    this.container = container;
    this.delete = delete;
    this.enable = enable;
    this.fisheyeOrientation = fisheyeOrientation;
    this.fisheyeSubSection = fisheyeSubSection;
    this.fisheyeViewports = fisheyeViewports;
    this.fullVideoQuality = fullVideoQuality;
    this.fullVideoRecordingSubSection = fullVideoRecordingSubSection;
    this.fullVideoResolution = fullVideoResolution;
    this.fullVideoTransmitMode = fullVideoTransmitMode;
    this.information = information;
    this.ioInputs = ioInputs;
    this.ioOutputs = ioOutputs;
    this.loader = loader;
    this.loaderHeader = loaderHeader;
    this.metrics = metrics;
    this.metricsSubSection = metricsSubSection;
    this.name = name;
    this.notes = notes;
    this.password = password;
    this.previewVideoSubSection = previewVideoSubSection;
    this.progressBar = progressBar;
    this.quality = quality;
    this.resolution = resolution;
    this.retentionHeader = retentionHeader;
    this.retentionSubSection = retentionSubSection;
    this.scrollView = scrollView;
    this.shimmerContainer = shimmerContainer;
    this.status = status;
    this.tags = tags;
    this.timezone = timezone;
    this.toolbar = toolbar;
    this.transmitMode = transmitMode;
    this.updateRate = updateRate;
    this.username = username;
    this.videoCaptureMode = videoCaptureMode;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout; this is the view a screen sets as its
   * content or adds to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must place it somewhere themselves.
   */
  @NonNull
  public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout's own root instead of parent,
    // which is what bind needs; a non-null parent is still used to build matching layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.een_activity_camera_settings, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view that already holds this layout but was inflated elsewhere; rootView must
   * be a FrameLayout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static CameraSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Every break here jumps past the return to the throw after the block; the block never
    // completes normally, it only returns or breaks.
    missingId: {
      id = R.id.audio;
      // findChildViewById searches the views beneath rootView, and its generic result is cast to
      // the declared type at the assignment, so an id bound to another view class fails here with
      // ClassCastException instead of the missing-view error.
      EenSwitchRow audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.audioSubSection;
      LinearLayoutCompat audioSubSection = ViewBindings.findChildViewById(rootView, id);
      if (audioSubSection == null) {
        break missingId;
      }

      id = R.id.cameraIOSubSection;
      LinearLayoutCompat cameraIOSubSection = ViewBindings.findChildViewById(rootView, id);
      if (cameraIOSubSection == null) {
        break missingId;
      }

      id = R.id.cloudPreviewOnly;
      EenSwitchRow cloudPreviewOnly = ViewBindings.findChildViewById(rootView, id);
      if (cloudPreviewOnly == null) {
        break missingId;
      }

      id = R.id.cloudRetention;
      EenTextRow cloudRetention = ViewBindings.findChildViewById(rootView, id);
      if (cloudRetention == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order, which decides what gets reported: if both delete
      // and timezone were absent, the break happens at this step, the message names delete, and
      // timezone is never looked up.
      id = R.id.delete;
      EenButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.enable;
      EenSwitchRow enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.fisheyeOrientation;
      EenTextRow fisheyeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (fisheyeOrientation == null) {
        break missingId;
      }

      id = R.id.fisheyeSubSection;
      LinearLayoutCompat fisheyeSubSection = ViewBindings.findChildViewById(rootView, id);
      if (fisheyeSubSection == null) {
        break missingId;
      }

      id = R.id.fisheyeViewports;
      EenTextRow fisheyeViewports = ViewBindings.findChildViewById(rootView, id);
      if (fisheyeViewports == null) {
        break missingId;
      }

      id = R.id.fullVideoQuality;
      EenTextRow fullVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoQuality == null) {
        break missingId;
      }

      id = R.id.fullVideoRecordingSubSection;
      LinearLayoutCompat fullVideoRecordingSubSection = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoRecordingSubSection == null) {
        break missingId;
      }

      id = R.id.fullVideoResolution;
      EenTextRow fullVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoResolution == null) {
        break missingId;
      }

      id = R.id.fullVideoTransmitMode;
      EenTextRow fullVideoTransmitMode = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoTransmitMode == null) {
        break missingId;
      }

      id = R.id.information;
      EenTextRow information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.ioInputs;
      EenTextRow ioInputs = ViewBindings.findChildViewById(rootView, id);
      if (ioInputs == null) {
        break missingId;
      }

      id = R.id.ioOutputs;
      EenTextRow ioOutputs = ViewBindings.findChildViewById(rootView, id);
      if (ioOutputs == null) {
        break missingId;
      }

      id = R.id.loader;
      EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderHeader;
      EenShimmer loaderHeader = ViewBindings.findChildViewById(rootView, id);
      if (loaderHeader == null) {
        break missingId;
      }

      id = R.id.metrics;
      EenTextRow metrics = ViewBindings.findChildViewById(rootView, id);
      if (metrics == null) {
        break missingId;
      }

      id = R.id.metricsSubSection;
      LinearLayoutCompat metricsSubSection = ViewBindings.findChildViewById(rootView, id);
      if (metricsSubSection == null) {
        break missingId;
      }

      id = R.id.name;
      EenTextField name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notes;
      EenTextRow notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.password;
      EenTextRow password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.previewVideoSubSection;
      LinearLayoutCompat previewVideoSubSection = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoSubSection == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quality;
      EenTextRow quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.resolution;
      EenTextRow resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.retentionHeader;
      EenTextRow retentionHeader = ViewBindings.findChildViewById(rootView, id);
      if (retentionHeader == null) {
        break missingId;
      }

      id = R.id.retentionSubSection;
      LinearLayoutCompat retentionSubSection = ViewBindings.findChildViewById(rootView, id);
      if (retentionSubSection == null) {
        break missingId;
      }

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
      EenTextRow status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tags;
      EenTextRow tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.timezone;
      EenTextRow timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transmitMode;
      EenTextRow transmitMode = ViewBindings.findChildViewById(rootView, id);
      if (transmitMode == null) {
        break missingId;
      }

      id = R.id.updateRate;
      EenTextRow updateRate = ViewBindings.findChildViewById(rootView, id);
      if (updateRate == null) {
        break missingId;
      }

      id = R.id.username;
      EenTextField username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // This is the final lookup; getting past it means all 41 views were found, so the
      // constructor below never receives null.
      id = R.id.videoCaptureMode;
      EenTextRow videoCaptureMode = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureMode == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a FrameLayout
      // and also lacks an id reports the missing id rather than the wrong type.
      return new CameraSettingsBinding((FrameLayout) rootView, audio, audioSubSection,
          cameraIOSubSection, cloudPreviewOnly, cloudRetention, container, delete, enable,
          fisheyeOrientation, fisheyeSubSection, fisheyeViewports, fullVideoQuality,
          fullVideoRecordingSubSection, fullVideoResolution, fullVideoTransmitMode, information,
          ioInputs, ioOutputs, loader, loaderHeader, metrics, metricsSubSection, name, notes,
          password, previewVideoSubSection, progressBar, quality, resolution, retentionHeader,
          retentionSubSection, scrollView, shimmerContainer, status, tags, timezone, toolbar,
          transmitMode, updateRate, username, videoCaptureMode);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so a missing delete row gives a message ending in id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound object; catching
    // this exception is the only way to continue with a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
