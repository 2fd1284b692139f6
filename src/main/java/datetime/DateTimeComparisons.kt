/*
 * Each comparison negates Joda's strict test, so equal instants pass.
 */
package datetime

import org.joda.time.ReadableInstant

/** Inclusive comparisons of instants. */
fun ReadableInstant.isAfterOrEqual(other: ReadableInstant): Boolean = !isBefore(other)

fun ReadableInstant.isBeforeOrEqual(other: ReadableInstant): Boolean = !isAfter(other)
