/*
 * Holds the schema version as a constant, inlined wherever it is read.
 */
package com.lornelix.core.db;

public final class DatabaseVersion {
    public static final int VERSION = 12;
}
