/*
 * Gathers the hand-written Room migrations into one array for the database builder.
 */
package com.lornelix.core.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;

public final class DatabaseMigrations {

    @NonNull
    public static final Migration[] getMigrations() {
        // A new array of the shared migration objects is built on every call.
        return new Migration[]{Migration5To6.INSTANCE, Migration7To8.INSTANCE, Migration8To9.INSTANCE, Migration9To10.INSTANCE, Migration10To11.INSTANCE};
    }
}
