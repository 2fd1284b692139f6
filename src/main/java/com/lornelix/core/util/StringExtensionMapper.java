/*
 * Kotlin Function1 that casts its argument to String and returns
 * ExtensionsKt.capitalizeWordSequence of it. Other types throw ClassCastException.
 */
package com.lornelix.core.util;

import kotlin.jvm.functions.Function1;

public final class StringExtensionMapper implements Function1 {
    public StringExtensionMapper() {}

    @Override
    public final Object invoke(Object o) {
        return ExtensionsKt.capitalizeWordSequence((String) o);
    }

    public StringExtensionMapper(int i) {}
}
