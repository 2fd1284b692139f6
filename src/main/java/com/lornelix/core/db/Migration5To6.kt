/*
 * Rebuilds ZoomCache at version 6 with a userId column, so zoom levels are keyed by id and user
 * together.
 */
package com.lornelix.core.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lornelix.core.data_manager.SessionManager

object Migration5To6 : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val userId = SessionManager.user?.id

        db.execSQL("CREATE TABLE IF NOT EXISTS ZoomCacheNew (id TEXT NOT NULL, userId TEXT NOT NULL, zoomLevel INTEGER NOT NULL, PRIMARY KEY(id, userId))")

        // Without a signed-in user nothing is copied and old zoom levels are lost; otherwise each
        // row takes that user's id.
        if (userId != null) {
            db.execSQL("INSERT INTO ZoomCacheNew (id, userId, zoomLevel) SELECT id, ?, zoomLevel FROM ZoomCache", arrayOf<Any?>(userId))
        }

        db.execSQL("DROP TABLE ZoomCache")
        db.execSQL("ALTER TABLE ZoomCacheNew RENAME TO ZoomCache")
    }
}
