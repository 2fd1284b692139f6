/*
 * Generic single-method interface whose getValue is declared to return a non-null T.
 */
package com.lornelix.core.util;

public interface ValueProvider<T> {

    @org.jetbrains.annotations.NotNull
    T getValue();
}
