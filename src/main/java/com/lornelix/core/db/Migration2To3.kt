/*
 * Creates the SearchHistoryItem table at version 3, with ids generated by SQLite.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration2To3 : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `SearchHistoryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL)",
        )
        // The unique index lets each user hold a given title only once; a repeated (userId, title)
        // pair breaks the constraint.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchHistoryItem_userId_title` ON `SearchHistoryItem` (`userId`, `title`)",
        )
    }
}
