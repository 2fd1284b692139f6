/*
 * A ViewModel that holds the current search text in a MutableLiveData, which the getter exposes so
 * callers can both observe and set it.
 */
package com.lornelix.core.ui.search;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SearchViewModel extends ViewModel {
    public static final int $stable = 8;

    @NotNull
    public final MutableLiveData<String> query = new MutableLiveData<>(null);

    @NotNull
    public final MutableLiveData<String> getQuery() {
        return this.query;
    }
}
