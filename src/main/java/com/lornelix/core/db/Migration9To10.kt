/*
 * Rebuilds DownloadJob at version 10 so createTimestamp, updateTimestamp and expireTimestamp
 * accept NULL, since SQLite cannot relax NOT NULL in place.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration9To10 : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS DownloadJobNew (id TEXT NOT NULL, type TEXT NOT NULL, namespace TEXT NOT NULL, arguments TEXT NOT NULL, state TEXT NOT NULL, detailedState TEXT, result TEXT, progress REAL NOT NULL, createTimestamp TEXT, updateTimestamp TEXT, expireTimestamp TEXT, userId TEXT NOT NULL, PRIMARY KEY(id))")

        // Every column is copied by name in matching order, so existing jobs keep all their
        // values.
        db.execSQL("INSERT INTO DownloadJobNew (id, type, namespace, arguments, state, detailedState, result, progress, createTimestamp, updateTimestamp, expireTimestamp, userId) SELECT id, type, namespace, arguments, state, detailedState, result, progress, createTimestamp, updateTimestamp, expireTimestamp, userId FROM DownloadJob")

        db.execSQL("DROP TABLE DownloadJob")
        // The rename follows the drop so the new table can take the DownloadJob name.
        db.execSQL("ALTER TABLE DownloadJobNew RENAME TO DownloadJob")
    }
}
