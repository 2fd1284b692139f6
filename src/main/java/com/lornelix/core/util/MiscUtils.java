/*
 * Has no members; only Java's implicit public no-argument constructor exists.
 */
package com.lornelix.core.util;

public final class MiscUtils {
}
