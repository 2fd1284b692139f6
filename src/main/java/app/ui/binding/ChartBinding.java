/*
 * Holds typed references to the chart screen's bar chart, two constraint layouts, two tab layouts,
 * the progress view and the toolbar. bind finds each of the seven child views by id and either
 * returns a fully populated instance or throws a NullPointerException naming the first id it could
 * not find. The inflate overloads inflate R.layout.chart and pass the result straight to bind.
 * Every field is final and is set only by the constructor.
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

public final class ChartBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final BarChart chart;
    @NonNull
    public final ConstraintLayout chartLayout;
    /**
     * Filled from the view with id period_segment_control; the field name and the id differ, so
     * trace it in the layout by the id.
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
     * Filled from the view with id type_segment_control, which likewise differs from the field
     * name.
     */
    @NonNull
    public final EenTabLayout typeSegmentControlLayout;

    public ChartBinding(@NonNull FrameLayout rootView, @NonNull BarChart chart,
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
    public static ChartBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: chart, chart_layout, period_segment_control, progress_bar,
        // segment_holder, toolbar, type_segment_control. For example, if the first four are found
        // but segment_holder is absent, id equals R.id.segment_holder when the break fires, and
        // the exception message names that resource.
        missingId: {
            BarChart chart;
            id = R.id.chart;
            chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            ConstraintLayout chartLayout;
            id = R.id.chart_layout;
            chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }

            EenTabLayout periodSegmentControl;
            id = R.id.period_segment_control;
            periodSegmentControl = ViewBindings.findChildViewById(rootView, id);
            if (periodSegmentControl == null) {
                break missingId;
            }

            EenProgressView progressBar;
            id = R.id.progress_bar;
            progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            ConstraintLayout segmentHolder;
            id = R.id.segment_holder;
            segmentHolder = ViewBindings.findChildViewById(rootView, id);
            if (segmentHolder == null) {
                break missingId;
            }

            EenToolbar toolbar;
            id = R.id.toolbar;
            toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            EenTabLayout typeSegmentControl;
            id = R.id.type_segment_control;
            typeSegmentControl = ViewBindings.findChildViewById(rootView, id);
            if (typeSegmentControl == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // FrameLayout throws ClassCastException here rather than the missing-view error.
            return new ChartBinding((FrameLayout) rootView, chart, chartLayout, periodSegmentControl,
                progressBar, segmentHolder, toolbar, typeSegmentControl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from it.
        // attachToParent true requires a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
