// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): only the
// members the app calls; the bar chart draws the bars of the data it is given.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** A value with the given number of decimal digits. */
public class DefaultValueFormatter extends ValueFormatter {
    private final DecimalFormat format;

    public DefaultValueFormatter(int digits) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) pattern.append(".");
        for (int i = 0; i < digits; i++) pattern.append("0");
        format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
