/*
 * Adds a nullable networkInfo text column to Camera at version 8.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This migration will delete all old Cameras
 */
object Migration7To8 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'Camera' ADD COLUMN 'networkInfo' TEXT DEFAULT NULL")
        // Follows the column add, leaving Camera empty in its new shape.
        db.execSQL("DELETE FROM Camera")
    }
}
