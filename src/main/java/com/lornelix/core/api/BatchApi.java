/*
 * Declares suspending bulk operations over items of type T: each method takes a list of items and
 * completes through its Continuation with Unit.
 */
package com.lornelix.core.api;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BatchApi<T> {
    Object deleteItems(@NotNull List<? extends T> list, @NotNull Continuation<? super Unit> continuation) ;

    Object uploadItems(@NotNull List<? extends T> list, @NotNull Continuation<? super Unit> continuation) ;
}
