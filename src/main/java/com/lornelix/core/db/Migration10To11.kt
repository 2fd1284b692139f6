/*
 * Adds eight nullable text columns to Camera at version 11, then empties the table, so no old
 * camera rows survive the upgrade.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration10To11 : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'locationSummary' TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'analog' TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'deviceAddress' TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'firmware' TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'notes' TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'tags' TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'visibleByBridges' TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'adminCredentials' TEXT DEFAULT NULL")
        // Runs after all the column adds, so the table is already in its new shape when it is
        // emptied.
        db.execSQL("DELETE FROM Camera")
    }
}
