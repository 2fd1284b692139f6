/*
 * Binds the video_search_results layout: a ConstraintLayout root holding a date text, an
 * empty-state view, a filter chip group and a thumbnail grid of hits. The inflate overloads
 * inflate the layout, attach it to a parent on request, and pass the root to bind. bind requires
 * all four children, searching in the order date, emptyState, filterChipGroup, hits. It throws
 * with the resource name of the first one not found.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenEmptyState;
import com.lornelix.core.component.thumbnail.EenThumbnailGridRecyclerView;
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup;

public final class VideoSearchResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final EenEmptyState emptyState;

  @NonNull
  public final EenVideoSearchFilterChipGroup filterChipGroup;

  @NonNull
  public final EenThumbnailGridRecyclerView hits;

  /**
   * Assigns the four children and the root without checks; bind is the path that finds and
   * verifies them.
   */
  public VideoSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull EenEmptyState emptyState,
      @NonNull EenVideoSearchFilterChipGroup filterChipGroup,
      @NonNull EenThumbnailGridRecyclerView hits) {
    this.rootView = rootView;
    this.date = date;
    this.emptyState = emptyState;
    this.filterChipGroup = filterChipGroup;
    this.hits = hits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the caller must add the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, because attaching through inflate would make it
    // return parent and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.video_search_results, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchResultsBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // If date and emptyState exist but filterChipGroup does not, id is R.id.filterChipGroup at the
    // break. The message names it even when hits is also missing.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.emptyState;
      EenEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.filterChipGroup;
      // A view with this id but a class other than EenVideoSearchFilterChipGroup throws
      // ClassCastException here instead of reaching the missing-view message.
      EenVideoSearchFilterChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.hits;
      EenThumbnailGridRecyclerView hits = ViewBindings.findChildViewById(rootView, id);
      if (hits == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this cast runs only after all four children are
      // found.
      return new VideoSearchResultsBinding((ConstraintLayout) rootView, date, emptyState,
          filterChipGroup, hits);
    }
    // getResourceName maps the failing id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
