/*
 * Binds a layout rooted in a ConstraintLayout whose children are shimmer views: a shimmer linear
 * layout called chips, a date shimmer, and four numbered pairs of preview and title shimmers.
 * inflate creates the layout and forwards it to bind, which resolves all ten children by id before
 * constructing the binding, so no partly filled instance can be built through bind. The fields are
 * final and stay pinned to the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerLinearLayout;

public final class ShimmerPlaceholderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenShimmerLinearLayout chips;

  @NonNull
  public final EenShimmer date;

  @NonNull
  public final EenShimmer firstPreview;

  @NonNull
  public final EenShimmer firstTitle;

  @NonNull
  public final EenShimmer fourthPreview;

  @NonNull
  public final EenShimmer fourthTitle;

  @NonNull
  public final EenShimmer secondPreview;

  @NonNull
  public final EenShimmer secondTitle;

  @NonNull
  public final EenShimmer thirdPreview;

  @NonNull
  public final EenShimmer thirdTitle;

  /**
   * Parameters follow the alphabetical order of the field names, not first to fourth: after date
   * come firstPreview and firstTitle, then fourthPreview and fourthTitle, and only then the second
   * and third pairs. All eight share the EenShimmer type, so a swapped argument still compiles.
   */
  public ShimmerPlaceholderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull EenShimmerLinearLayout chips, @NonNull EenShimmer date,
      @NonNull EenShimmer firstPreview, @NonNull EenShimmer firstTitle,
      @NonNull EenShimmer fourthPreview, @NonNull EenShimmer fourthTitle,
      @NonNull EenShimmer secondPreview, @NonNull EenShimmer secondTitle,
      @NonNull EenShimmer thirdPreview, @NonNull EenShimmer thirdTitle) {
    this.rootView = rootView;
    this.chips = chips;
    this.date = date;
    this.firstPreview = firstPreview;
    this.firstTitle = firstTitle;
    this.fourthPreview = fourthPreview;
    this.fourthTitle = fourthTitle;
    this.secondPreview = secondPreview;
    this.secondTitle = secondTitle;
    this.thirdPreview = thirdPreview;
    this.thirdTitle = thirdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPlaceholderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it receives the root only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131624204, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding2 bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The ten lookups run in the same order as the constructor parameters. The first that returns
    // null ends the block with id set to it: a layout lacking both second_title and third_preview
    // reports second_title.
    missingId: {
      id = R.id.chips;
      EenShimmerLinearLayout chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.date;
      EenShimmer date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.first_preview;
      EenShimmer firstPreview = ViewBindings.findChildViewById(rootView, id);
      if (firstPreview == null) {
        break missingId;
      }

      id = R.id.first_title;
      EenShimmer firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.fourth_preview;
      EenShimmer fourthPreview = ViewBindings.findChildViewById(rootView, id);
      if (fourthPreview == null) {
        break missingId;
      }

      id = R.id.fourth_title;
      EenShimmer fourthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthTitle == null) {
        break missingId;
      }

      id = R.id.second_preview;
      EenShimmer secondPreview = ViewBindings.findChildViewById(rootView, id);
      if (secondPreview == null) {
        break missingId;
      }

      id = R.id.second_title;
      EenShimmer secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.third_preview;
      EenShimmer thirdPreview = ViewBindings.findChildViewById(rootView, id);
      if (thirdPreview == null) {
        break missingId;
      }

      id = R.id.third_title;
      EenShimmer thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ShimmerPlaceholderBinding2((ConstraintLayout) rootView, chips, date, firstPreview,
          firstTitle, fourthPreview, fourthTitle, secondPreview, secondTitle, thirdPreview,
          thirdTitle);
    }
    // id holds the lookup that failed, and its resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
