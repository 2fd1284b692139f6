// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): only the
// members the app calls; the bar chart draws the bars of the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A bar chart: each data set's bars side by side over x, scaled to the highest value. */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private Highlight highlighted;
    private String noDataText = "No chart data available.";
    private int borderColor = 0xFF000000;
    private boolean drawBorders;
    /**
     * This stub handles no touch, so these flags are only stored; MPAndroidChart uses them for
     * zoom and drag highlighting.
     */
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public MarkerView getMarker() { return marker; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public void setNoDataText(String text) { noDataText = text; }

    public String getNoDataText() { return noDataText; }

    public void setBorderColor(int color) { borderColor = color; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }

    public boolean isScaleYEnabled() { return scaleYEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }

    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    /** Selects a value (null clears); the marker, if any, is filled for its entry. */
    public void highlightValue(Highlight highlight) {
        highlighted = highlight;
        if (highlight != null && marker != null && data != null && highlight.getDataSetIndex() < data.getDataSetCount()) {
            BarEntry entry = data.getDataSets().get(highlight.getDataSetIndex()).getEntryForXValue(highlight.getX(), highlight.getY());
            // The marker is filled here once per highlight; MPAndroidChart refreshes it on every
            // draw.
            if (entry != null) marker.refreshContent(entry, highlight);
        }
        invalidate();
    }

    public Highlight getHighlighted() { return highlighted; }

    /**
     * Only redraws, where MPAndroidChart also recomputes bounds and axes.
     */
    public void notifyDataSetChanged() { invalidate(); }

    public void animateY() { invalidate(); }

    /**
     * Only redraws; MPAndroidChart animates the bars rising over durationMillis.
     */
    public void animateY(int durationMillis) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(0xFF888888);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, width / 2f, height / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (IBarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
        }
        float yMin = axisLeft.getAxisMinimum(Math.min(0f, data.getYMin()));
        float yRange = Math.max(data.getYMax() - yMin, 1e-6f);
        int sets = data.getDataSetCount();
        float slot = width / (xMax - xMin + 1f);
        // fitBars widens bars to fill their slot; MPAndroidChart's setFitBars instead keeps bar
        // width and pads the x range by half a bar.
        float barWidth = slot * (fitBars ? 1f : 0.85f) / sets;
        for (int i = 0; i < sets; i++) {
            IBarDataSet set = data.getDataSets().get(i);
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float left = (e.getX() - xMin) * slot + i * barWidth;
                float top = height - (e.getY() - yMin) / yRange * height;
                canvas.drawRect(left, top, left + barWidth, height, paint);
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(0, 0, width, height, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (highlighted != null && marker != null) {
            MPPointF offset = marker.getOffset();
            float x = (highlighted.getX() - xMin + 0.5f) * slot;
            float y = height - (highlighted.getY() - yMin) / yRange * height;
            int save = canvas.save();
            canvas.translate(x + offset.x, y + offset.y);
            marker.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
