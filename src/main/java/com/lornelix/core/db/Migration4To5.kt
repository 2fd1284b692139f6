/*
 * Adds a nullable devicePosition text column to Camera at version 5, leaving existing rows with
 * NULL there.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration4To5 : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `Camera` ADD COLUMN `devicePosition` TEXT DEFAULT NULL",
        )
    }
}
