// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): only the
// members the app calls; the bar chart draws the bars of the data it is given.
package com.github.mikephil.charting.data;

/** One bar: its position on x and its height. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
