/*
 * Adds a nullable dewarpConfig text column to Camera at version 9.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This migration will delete all old Cameras
 */
object Migration8To9 : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'dewarpConfig' TEXT DEFAULT NULL")
        // As at version 8, the column is added before the rows are removed.
        db.execSQL("DELETE FROM Camera")
    }
}
