/*
 * Binds the chart_screen layout, a FrameLayout root holding a bar chart, its container, two
 * tab-layout segment controls, their holder, a progress view and a toolbar. inflate creates the
 * view tree and bind resolves the seven children by id in a fixed order, stopping at the first
 * absent one. Callers get either a binding whose fields are all set or a NullPointerException
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenTabLayout;
import com.lornelix.core.component.EenToolbar;
import com.github.mikephil.charting.charts.BarChart;

public final class ChartScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout chartLayout;

  /**
   * Filled from the view whose id is periodSegmentControl; the field name adds "Layout" to that
   * id.
   */
  @NonNull
  public final EenTabLayout periodSegmentControlLayout;

  @NonNull
  public final EenProgressView progressBar;

  @NonNull
  public final ConstraintLayout segmentHolder;

  @NonNull
  public final EenToolbar toolbar;

  /**
   * Filled from the view whose id is typeSegmentControl, so search for that id rather than the
   * field name in the layout.
   */
  @NonNull
  public final EenTabLayout typeSegmentControlLayout;

  public ChartScreenBinding(@NonNull FrameLayout rootView, @NonNull BarChart chart,
      @NonNull ConstraintLayout chartLayout, @NonNull EenTabLayout periodSegmentControlLayout,
      @NonNull EenProgressView progressBar, @NonNull ConstraintLayout segmentHolder,
      @NonNull EenToolbar toolbar, @NonNull EenTabLayout typeSegmentControlLayout) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartLayout = chartLayout;
    this.periodSegmentControlLayout = periodSegmentControlLayout;
    this.progressBar = progressBar;
    this.segmentHolder = segmentHolder;
    this.toolbar = toolbar;
    this.typeSegmentControlLayout = typeSegmentControlLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added below, so the returned view is the layout
    // root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.chart_screen, parent, false);
    // When attachToParent is true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and a break jumps past the return with id holding the view that
    // failed. If chart and chartLayout exist but periodSegmentControl does not, the exception
    // names periodSegmentControl and the remaining four are never looked up.
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.periodSegmentControl;
      EenTabLayout periodSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (periodSegmentControl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.segmentHolder;
      ConstraintLayout segmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (segmentHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeSegmentControl;
      EenTabLayout typeSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (typeSegmentControl == null) {
        break missingId;
      }

      // Argument order must match the constructor: period control before progress bar, type
      // control last. Swapping the two tab layouts compiles but binds each field to the other's
      // view. The cast fails if the root is not a FrameLayout.
      return new ChartScreenBinding((FrameLayout) rootView, chart, chartLayout,
          periodSegmentControl, progressBar, segmentHolder, toolbar, typeSegmentControl);
    }
    // Reached only through a break, so id is the first missing view; it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
