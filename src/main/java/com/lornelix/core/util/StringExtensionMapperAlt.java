/*
 * Kotlin Function1 that casts its argument to String and returns ExtensionsKt.capitalizedSequence
 * of it. Other types throw ClassCastException.
 */
package com.lornelix.core.util;

import kotlin.jvm.functions.Function1;

public final class StringExtensionMapperAlt implements Function1 {
    public StringExtensionMapperAlt() {}

    @Override
    public final Object invoke(Object o) {
        return ExtensionsKt.capitalizedSequence((String) o);
    }

    public StringExtensionMapperAlt(int i) {}
}
