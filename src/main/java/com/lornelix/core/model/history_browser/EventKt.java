/*
 * Declares an empty final class that has no fields or methods.
 */
package com.lornelix.core.model.history_browser;

public final class EventKt {}
