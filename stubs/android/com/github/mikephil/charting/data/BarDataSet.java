// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): only the
// members the app calls; the bar chart draws the bars of the data it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {0xFF4286F4};
    private int highLightColor = 0xFF000000;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = new ArrayList<>();
        for (BarEntry e : entries) {
            if (e != null) this.entries.add(e);
        }
        this.label = label;
    }

    @Override public String getLabel() { return label; }

    @Override public List<BarEntry> getEntries() { return entries; }

    @Override public int getEntryCount() { return entries.size(); }

    public void setColors(int... colors) {
        if (colors.length > 0) this.colors = colors;
    }

    @Override public int getColor() { return colors[0]; }

    public int getColor(int index) { return colors[index % colors.length]; }

    public void setHighLightColor(int color) { highLightColor = color; }

    public int getHighLightColor() { return highLightColor; }

    /**
     * On an empty set this stub returns 0 from these four bounds, unlike MPAndroidChart, which
     * leaves them at plus or minus Float.MAX_VALUE.
     */
    @Override public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) min = Math.min(min, e.getY());
        return entries.isEmpty() ? 0f : min;
    }

    @Override public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) max = Math.max(max, e.getY());
        return entries.isEmpty() ? 0f : max;
    }

    @Override public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) min = Math.min(min, e.getX());
        return entries.isEmpty() ? 0f : min;
    }

    @Override public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) max = Math.max(max, e.getX());
        return entries.isEmpty() ? 0f : max;
    }

    /**
     * A linear scan where the first nearest x wins; MPAndroidChart instead binary-searches entries
     * it expects sorted by x.
     */
    @Override public BarEntry getEntryForXValue(float xValue, float closestToY) {
        BarEntry best = null;
        for (BarEntry e : entries) {
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) best = e;
        }
        return best;
    }
}
