/*
 * At version 4, creates the Camera table and turns LayoutZoom into ZoomCache, with its layoutId
 * column renamed to id. The LayoutZoomMigration spec's post-migrate hook runs last.
 */
package com.lornelix.core.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration3To4 : Migration(3, 4) {
    val spec: AutoMigrationSpec = LayoutZoomMigration()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Camera` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `name` TEXT NOT NULL, `createTimestamp` TEXT NOT NULL, `viewportId` TEXT, `lastFetchTime` INTEGER NOT NULL, `bridgeId` TEXT, `locationId` TEXT, `speakerId` TEXT, `multiCameraId` TEXT, `status` TEXT, `deviceInfo` TEXT, `capabilities` TEXT, `effectivePermissions` TEXT, `shareDetails` TEXT, `timeZone` TEXT, `viewports` TEXT, PRIMARY KEY(`id`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_ZoomCache` (`id` TEXT NOT NULL, `zoomLevel` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )

        // Copying before the drop keeps every stored zoom level; layoutId values become id values
        // unchanged.
        connection.execSQL(
            "INSERT INTO `_new_ZoomCache` (`id`,`zoomLevel`) SELECT `layoutId`,`zoomLevel` FROM `LayoutZoom`",
        )
        connection.execSQL("DROP TABLE `LayoutZoom`")
        // The rename runs only after LayoutZoom is dropped, so the hook below sees the finished
        // ZoomCache table.
        connection.execSQL("ALTER TABLE `_new_ZoomCache` RENAME TO `ZoomCache`")
        spec.onPostMigrate(connection)
    }
}
