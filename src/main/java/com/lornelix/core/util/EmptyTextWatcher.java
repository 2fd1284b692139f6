package com.lornelix.core.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class EmptyTextWatcher implements TextWatcher {
    public static final int STABLE = 0;

    public EmptyTextWatcher() {
    }

    @Override
    public void beforeTextChanged(@wl.l_2 CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@wl.l_2 CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(@wl.l_2 Editable s) {
    }

    public EmptyTextWatcher(int i) {
    }
}
