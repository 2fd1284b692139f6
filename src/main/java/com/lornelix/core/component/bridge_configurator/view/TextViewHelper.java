/*
 * Shows a string in a TextView with leading and trailing whitespace removed, using Kotlin's trim.
 */
package com.lornelix.core.component.bridge_configurator.view;

import android.widget.TextView;

import kotlin.text.StringsKt;

public final class TextViewHelper {
    public static void setTrimmedText(String text, TextView textView) {
        // Trimming happens before setText, so a string made only of whitespace leaves the view
        // empty.
        textView.setText(StringsKt.trim((CharSequence) text).toString());
    }
}
