// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): only the
// members the app calls; the bar chart draws the bars of the data it is given.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { verticalAlignment = alignment; }
}
