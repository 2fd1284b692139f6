/*
 * Rebuilds Camera at version 12 with every column it had except viewports, dropping that column by
 * copying the other columns into a new table. The steps create _new_Camera, copy the kept columns
 * row by row, drop the old table and rename the copy. The CameraEntity spec's post-migrate hook
 * then runs on the same connection.
 */
package com.lornelix.core.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration11To12 : Migration(11, 12) {
    val spec: AutoMigrationSpec = CameraEntity()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_Camera` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `name` TEXT NOT NULL, `createTimestamp` TEXT NOT NULL, `viewportId` TEXT, `lastFetchTime` INTEGER NOT NULL, `bridgeId` TEXT, `locationId` TEXT, `speakerId` TEXT, `multiCameraId` TEXT, `status` TEXT, `deviceInfo` TEXT, `capabilities` TEXT, `effectivePermissions` TEXT, `shareDetails` TEXT, `devicePosition` TEXT, `networkInfo` TEXT, `dewarpConfig` TEXT, `timeZone` TEXT, `locationSummary` TEXT, `analog` TEXT, `deviceAddress` TEXT, `firmware` TEXT, `notes` TEXT, `tags` TEXT, `visibleByBridges` TEXT, `adminCredentials` TEXT, PRIMARY KEY(`id`))",
        )
        // Both column lists must stay in the same order, and viewports is left out of each, so its
        // stored data is discarded.
        connection.execSQL(
            "INSERT INTO `_new_Camera` (`id`,`accountId`,`name`,`createTimestamp`,`viewportId`,`lastFetchTime`,`bridgeId`,`locationId`,`speakerId`,`multiCameraId`,`status`,`deviceInfo`,`capabilities`,`effectivePermissions`,`shareDetails`,`devicePosition`,`networkInfo`,`dewarpConfig`,`timeZone`,`locationSummary`,`analog`,`deviceAddress`,`firmware`,`notes`,`tags`,`visibleByBridges`,`adminCredentials`) SELECT `id`,`accountId`,`name`,`createTimestamp`,`viewportId`,`lastFetchTime`,`bridgeId`,`locationId`,`speakerId`,`multiCameraId`,`status`,`deviceInfo`,`capabilities`,`effectivePermissions`,`shareDetails`,`devicePosition`,`networkInfo`,`dewarpConfig`,`timeZone`,`locationSummary`,`analog`,`deviceAddress`,`firmware`,`notes`,`tags`,`visibleByBridges`,`adminCredentials` FROM `Camera`",
        )
        connection.execSQL("DROP TABLE `Camera`")
        // The rename must follow the drop, since the Camera name is still taken until then.
        connection.execSQL("ALTER TABLE `_new_Camera` RENAME TO `Camera`")
        spec.onPostMigrate(connection)
    }
}
