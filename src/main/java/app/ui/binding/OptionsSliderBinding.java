/*
 * Binds the options-slider layout: a FrameLayout root containing a toolbar, a single-selection
 * list, a Slider and a text view for its value. bind checks the options, slider, sliderValue and
 * toolbar ids in that order; all four must be present for an instance to be built, and the first
 * absent one is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.select.EenSingleSelectionRecyclerView;
import com.google.android.material.slider.Slider;

public final class OptionsSliderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final EenSingleSelectionRecyclerView options;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView sliderValue;

  @NonNull
  public final EenToolbar toolbar;

  public OptionsSliderBinding(@NonNull FrameLayout rootView,
      @NonNull EenSingleSelectionRecyclerView options, @NonNull Slider slider,
      @NonNull TextView sliderValue, @NonNull EenToolbar toolbar) {
    this.rootLayout = rootView;
    this.options = options;
    this.slider = slider;
    this.sliderValue = sliderValue;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    // Same view as getRoot, typed as FrameLayout for callers that need layout-specific calls.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OptionsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the method gets the inflated root to bind; the parent, if any,
    // supplies layout params and addView does any attaching.
    View root = inflater.inflate(R.layout.options_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsSliderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.options;
      EenSingleSelectionRecyclerView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderValue;
      TextView sliderValue = ViewBindings.findChildViewById(rootView, id);
      if (sliderValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires a FrameLayout root; otherwise the cast throws ClassCastException.
      return new OptionsSliderBinding((FrameLayout) rootView, options, slider, sliderValue, toolbar);
    }
    // For example, if sliderValue is absent, the options and slider lookups have already passed
    // and the message names sliderValue's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
