/*
 * Declares TimeMarker, a final class with no fields or methods.
 */
package com.lornelix.core.component.time;

public final class TimeMarker {
}
