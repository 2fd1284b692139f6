// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): only the
// members the app calls; the bar chart draws the bars of the data it is given.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** A labelled series of bars. */
public interface IBarDataSet {
    String getLabel();

    List<BarEntry> getEntries();

    int getEntryCount();

    int getColor();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    /** The entry at x, or the one closest to it (closestToY is unused: a bar set has one y per x). */
    BarEntry getEntryForXValue(float xValue, float closestToY);
}
