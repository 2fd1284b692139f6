/*
 * Creates the LayoutZoom table at version 2, keyed by layoutId so each layout keeps a single
 * integer zoom level.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration1To2 : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `LayoutZoom` (`layoutId` TEXT NOT NULL, `zoomLevel` INTEGER NOT NULL, PRIMARY KEY(`layoutId`))",
        )
    }
}
