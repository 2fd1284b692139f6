/*
 * Joins a message and an exception into a single string.
 */
package com.lornelix.core.component.bridge_configurator;

public final class ErrorMessageFormatter {
    /**
     * The exception's toString output is added directly after message with no separator, so any
     * spacing or punctuation must already be in message.
     */
    public static String appendError(String message, Exception exception) {
        return new StringBuilder(message).append(exception).toString();
    }
}
