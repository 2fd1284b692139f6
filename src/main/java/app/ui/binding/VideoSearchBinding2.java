/*
 * Binds a video-search layout rooted in a ConstraintLayout to seven typed child views: a thumbnail
 * recycler view for aggregates, a date picker text view, an empty-state view, a filter chip group,
 * left and right arrow images, and a search-history recycler view. inflate builds the layout and
 * forwards it to bind, which resolves every child by id before the constructor runs, so bind never
 * yields an instance with a missing view. No adapters, listeners or state are set here; the class
 * only carries references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.date.EenDatePickerTextView;
import com.lornelix.core.component.thumbnail.EenThumbnailRecyclerView;
import com.lornelix.core.component.video_search.EenSearchHistoryRecyclerView;
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup;

public final class VideoSearchBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EenThumbnailRecyclerView aggregates;

  @NonNull
  public final EenDatePickerTextView date;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenVideoSearchFilterChipGroup filterChipGroup;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final EenSearchHistoryRecyclerView searchHistory;

  /**
   * Parameter order matches the field order and the lookup order in bind. leftArrow and rightArrow
   * share the ImageView type, so swapping them still compiles.
   */
  public VideoSearchBinding2(@NonNull ConstraintLayout rootView,
      @NonNull EenThumbnailRecyclerView aggregates, @NonNull EenDatePickerTextView date,
      @NonNull EenEmptyState emptyState, @NonNull EenVideoSearchFilterChipGroup filterChipGroup,
      @NonNull ImageView leftArrow, @NonNull ImageView rightArrow,
      @NonNull EenSearchHistoryRecyclerView searchHistory) {
    this.rootView = rootView;
    this.aggregates = aggregates;
    this.date = date;
    this.emptyState = emptyState;
    this.filterChipGroup = filterChipGroup;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.searchHistory = searchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is not attached and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it receives the root just when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(2131624203, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchBinding2 bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups go aggregates, date, empty_state, filter_chip_group, left_arrow, right_arrow,
    // search_history. The first miss ends the block, so a layout missing both arrows reports
    // left_arrow.
    missingId: {
      id = R.id.aggregates;
      EenThumbnailRecyclerView aggregates = ViewBindings.findChildViewById(rootView, id);
      if (aggregates == null) {
        break missingId;
      }

      id = R.id.date;
      EenDatePickerTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.empty_state;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.filter_chip_group;
      EenVideoSearchFilterChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.search_history;
      EenSearchHistoryRecyclerView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VideoSearchBinding2((ConstraintLayout) rootView, aggregates, date, emptyState,
          filterChipGroup, leftArrow, rightArrow, searchHistory);
    }
    // id still holds the lookup that returned null, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
