/*
 * Gives typed access to a placeholder layout made of shimmer views: a chips row, a date and
 * fourteen numbered previews, plus an optional header, icon and sub-header. inflate builds the
 * view tree and passes its root to bind. bind requires the sixteen child views and throws at the
 * first one missing. The constructor stores those and then looks up the three optional views
 * itself, so those can be null. All fields are fixed once the constructor returns.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerLinearLayout;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A shimmer layout container rather than a single EenShimmer like the other required fields.
   */
  @NonNull
  public final EenShimmerLinearLayout chips;

  @NonNull
  public final EenShimmer date;

  /**
   * Preview fields are named by ordinal, but bind fetches them alphabetically, so eighthPreview is
   * checked before firstPreview.
   */
  @NonNull
  public final EenShimmer eighthPreview;

  @NonNull
  public final EenShimmer eleventhPreview;

  @NonNull
  public final EenShimmer fifthPreview;

  @NonNull
  public final EenShimmer firstPreview;

  @NonNull
  public final EenShimmer fourteenthPreview;

  @NonNull
  public final EenShimmer fourthPreview;

  @NonNull
  public final EenShimmer ninthPreview;

  @NonNull
  public final EenShimmer secondPreview;

  @NonNull
  public final EenShimmer seventhPreview;

  @NonNull
  public final EenShimmer sixthPreview;

  @NonNull
  public final EenShimmer tenthPreview;

  @NonNull
  public final EenShimmer thirdPreview;

  @NonNull
  public final EenShimmer thirteenthPreview;

  @NonNull
  public final EenShimmer twelfthPreview;

  /** The icon-and-two-lines placeholder's views (the former ShimmerPlaceholderBinding.2.java); null when absent. */
  @Nullable
  public final EenShimmer header;

  @Nullable
  public final EenShimmer icon;

  @Nullable
  public final EenShimmer subHeader;

  /**
   * Besides storing its arguments, the constructor searches rootView for header, icon and
   * subHeader. A binding made here directly, not only through bind, therefore gets them too. A
   * layout that lacks them leaves them null rather than failing.
   */
  public ShimmerPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EenShimmerLinearLayout chips, @NonNull EenShimmer date,
      @NonNull EenShimmer eighthPreview, @NonNull EenShimmer eleventhPreview,
      @NonNull EenShimmer fifthPreview, @NonNull EenShimmer firstPreview,
      @NonNull EenShimmer fourteenthPreview, @NonNull EenShimmer fourthPreview,
      @NonNull EenShimmer ninthPreview, @NonNull EenShimmer secondPreview,
      @NonNull EenShimmer seventhPreview, @NonNull EenShimmer sixthPreview,
      @NonNull EenShimmer tenthPreview, @NonNull EenShimmer thirdPreview,
      @NonNull EenShimmer thirteenthPreview, @NonNull EenShimmer twelfthPreview) {
    this.rootView = rootView;
    this.chips = chips;
    this.date = date;
    this.eighthPreview = eighthPreview;
    this.eleventhPreview = eleventhPreview;
    this.fifthPreview = fifthPreview;
    this.firstPreview = firstPreview;
    this.fourteenthPreview = fourteenthPreview;
    this.fourthPreview = fourthPreview;
    this.ninthPreview = ninthPreview;
    this.secondPreview = secondPreview;
    this.seventhPreview = seventhPreview;
    this.sixthPreview = sixthPreview;
    this.tenthPreview = tenthPreview;
    this.thirdPreview = thirdPreview;
    this.thirteenthPreview = thirteenthPreview;
    this.twelfthPreview = twelfthPreview;
    // Runs after the required fields are stored. Each call searches below rootView for its id and
    // returns null when nothing matches.
    this.header = ViewBindings.findChildViewById(rootView, R.id.header);
    this.icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    this.subHeader = ViewBindings.findChildViewById(rootView, R.id.sub_header);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, so either accessor reaches the one ConstraintLayout root.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params but keeps the return
    // value on the root itself, which bind needs.
    View root = inflater.inflate(2131624196, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Every lookup that fails leaves the block with the failing id for the error below.
    int id;
    missingId: {
      // Stops at the first absent view, so when several are missing only the earliest in this
      // sequence appears in the error.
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

      id = R.id.eighthPreview;
      EenShimmer eighthPreview = ViewBindings.findChildViewById(rootView, id);
      if (eighthPreview == null) {
        break missingId;
      }

      id = R.id.eleventhPreview;
      EenShimmer eleventhPreview = ViewBindings.findChildViewById(rootView, id);
      if (eleventhPreview == null) {
        break missingId;
      }

      id = R.id.fifthPreview;
      EenShimmer fifthPreview = ViewBindings.findChildViewById(rootView, id);
      if (fifthPreview == null) {
        break missingId;
      }

      id = R.id.firstPreview;
      EenShimmer firstPreview = ViewBindings.findChildViewById(rootView, id);
      if (firstPreview == null) {
        break missingId;
      }

      // fourteenthPreview is checked before fourthPreview and ninthPreview because of alphabetical
      // order.
      id = R.id.fourteenthPreview;
      EenShimmer fourteenthPreview = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthPreview == null) {
        break missingId;
      }

      id = R.id.fourthPreview;
      EenShimmer fourthPreview = ViewBindings.findChildViewById(rootView, id);
      if (fourthPreview == null) {
        break missingId;
      }

      id = R.id.ninthPreview;
      EenShimmer ninthPreview = ViewBindings.findChildViewById(rootView, id);
      if (ninthPreview == null) {
        break missingId;
      }

      id = R.id.secondPreview;
      EenShimmer secondPreview = ViewBindings.findChildViewById(rootView, id);
      if (secondPreview == null) {
        break missingId;
      }

      id = R.id.seventhPreview;
      EenShimmer seventhPreview = ViewBindings.findChildViewById(rootView, id);
      if (seventhPreview == null) {
        break missingId;
      }

      id = R.id.sixthPreview;
      EenShimmer sixthPreview = ViewBindings.findChildViewById(rootView, id);
      if (sixthPreview == null) {
        break missingId;
      }

      id = R.id.tenthPreview;
      EenShimmer tenthPreview = ViewBindings.findChildViewById(rootView, id);
      if (tenthPreview == null) {
        break missingId;
      }

      id = R.id.thirdPreview;
      EenShimmer thirdPreview = ViewBindings.findChildViewById(rootView, id);
      if (thirdPreview == null) {
        break missingId;
      }

      id = R.id.thirteenthPreview;
      EenShimmer thirteenthPreview = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthPreview == null) {
        break missingId;
      }

      id = R.id.twelfthPreview;
      EenShimmer twelfthPreview = ViewBindings.findChildViewById(rootView, id);
      if (twelfthPreview == null) {
        break missingId;
      }

      // header, icon and subHeader are not required here. The constructor resolves them, so bind
      // still succeeds when they are absent. The cast requires a ConstraintLayout root.
      return new ShimmerPlaceholderBinding((ConstraintLayout) rootView, chips, date, eighthPreview,
          eleventhPreview, fifthPreview, firstPreview, fourteenthPreview, fourthPreview, ninthPreview,
          secondPreview, seventhPreview, sixthPreview, tenthPreview, thirdPreview, thirteenthPreview,
          twelfthPreview);
    }
    // id holds the lookup that failed, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
