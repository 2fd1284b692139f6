/*
 * Gives typed access to the views of a zoom control layout built around one ConstraintLayout root.
 * inflate builds the view tree and passes the root to bind. bind looks up the card, its button
 * row, three action buttons and a divider by id, then calls the constructor. The constructor only
 * stores them. bind either returns a binding with every field non-null or throws, naming the first
 * view it could not find.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenIconButton;
import com.google.android.material.card.MaterialCardView;

public final class MechanicalZoomControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonsCardContainer;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final EenIconButton closeMechanicalZoom;

  /**
   * Typed as plain View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EenIconButton mechanicalAutoFocus;

  @NonNull
  public final EenIconButton mechanicalZoomIn;

  @NonNull
  public final EenIconButton mechanicalZoomOut;

  /**
   * Performs no lookups or checks of its own; bind is the path that ensures every argument is
   * present.
   */
  public MechanicalZoomControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buttonsCardContainer, @NonNull LinearLayout buttonsContainer,
      @NonNull EenIconButton closeMechanicalZoom, @NonNull View divider,
      @NonNull EenIconButton mechanicalAutoFocus, @NonNull EenIconButton mechanicalZoomIn,
      @NonNull EenIconButton mechanicalZoomOut) {
    this.rootView = rootView;
    this.buttonsCardContainer = buttonsCardContainer;
    this.buttonsContainer = buttonsContainer;
    this.closeMechanicalZoom = closeMechanicalZoom;
    this.divider = divider;
    this.mechanicalAutoFocus = mechanicalAutoFocus;
    this.mechanicalZoomIn = mechanicalZoomIn;
    this.mechanicalZoomOut = mechanicalZoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MechanicalZoomControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is neither attached nor given a parent's layout params; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MechanicalZoomControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below so that bind
    // receives the new root, not parent.
    View root = inflater.inflate(2131624329, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MechanicalZoomControlsBinding bind(@NonNull View rootView) {
    // Every lookup that fails leaves the block with the failing id for the error below.
    int id;
    missingId: {
      // Checked in this order and abandoned at the first null, so only one missing id is ever
      // reported.
      id = R.id.buttonsCardContainer;
      MaterialCardView buttonsCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCardContainer == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.closeMechanicalZoom;
      EenIconButton closeMechanicalZoom = ViewBindings.findChildViewById(rootView, id);
      if (closeMechanicalZoom == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mechanicalAutoFocus;
      EenIconButton mechanicalAutoFocus = ViewBindings.findChildViewById(rootView, id);
      if (mechanicalAutoFocus == null) {
        break missingId;
      }

      id = R.id.mechanicalZoomIn;
      EenIconButton mechanicalZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mechanicalZoomIn == null) {
        break missingId;
      }

      id = R.id.mechanicalZoomOut;
      EenIconButton mechanicalZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mechanicalZoomOut == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws after all lookups have passed.
      return new MechanicalZoomControlsBinding((ConstraintLayout) rootView, buttonsCardContainer,
          buttonsContainer, closeMechanicalZoom, divider, mechanicalAutoFocus, mechanicalZoomIn,
          mechanicalZoomOut);
    }
    // Turns the last id tried, the failing one, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
