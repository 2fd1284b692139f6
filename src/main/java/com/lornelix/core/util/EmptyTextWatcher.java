/*
 * Non-final TextWatcher whose three callbacks do nothing. A subclass overrides only the callback
 * it needs, and a plain instance is a listener that ignores every edit.
 */
package com.lornelix.core.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public class EmptyTextWatcher implements TextWatcher {
    public static final int STABLE = 0;

    public EmptyTextWatcher() {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }

    /**
     * The int argument is ignored; the object matches the no-argument constructor.
     */
    public EmptyTextWatcher(int i) {
    }
}
