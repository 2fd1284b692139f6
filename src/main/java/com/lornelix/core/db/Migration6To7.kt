/*
 * Creates the DownloadJob table at version 7, one row per job id with its state, progress and
 * owning user.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration6To7 : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // The three timestamps are NOT NULL here; the version 10 migration rebuilds the table to
        // allow NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `DownloadJob` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `namespace` TEXT NOT NULL, `arguments` TEXT NOT NULL, `state` TEXT NOT NULL, `detailedState` TEXT, `result` TEXT, `progress` REAL NOT NULL, `createTimestamp` TEXT NOT NULL, `updateTimestamp` TEXT NOT NULL, `expireTimestamp` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
