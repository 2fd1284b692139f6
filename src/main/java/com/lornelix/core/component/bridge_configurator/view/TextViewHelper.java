package com.lornelix.core.component.bridge_configurator.view;

import android.widget.TextView;

import kotlin.text.N_2;

public final class TextViewHelper {
    /**
     * The argument order is text first, then the view.
     */
    public static void setTrimmedText(String text, TextView textView) {
        textView.setText(N_2.b6(text).toString());
    }
}
