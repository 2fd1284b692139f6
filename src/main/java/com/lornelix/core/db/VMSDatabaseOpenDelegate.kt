/*
 * Describes the version-12 schema of six tables to Room's create, open and migrate steps. On a
 * fresh database, createAllTables builds the tables and writes the same hash passed as
 * identityHash into room_master_table, so a later open can tell whether the stored schema still
 * matches. Around migrations, onPreMigrate drops FTS sync triggers and onPostMigrate does nothing.
 * onValidateSchema then rebuilds the expected TableInfo of each table and compares it with what
 * TableInfo.read finds on the connection. onOpen hands the connection back to the owning
 * VMSDatabase_Impl so it can set up invalidation tracking. The DDL strings and the expected
 * TableInfo entries describe the same tables, so a change to one must be made in the other too.
 */
package com.lornelix.core.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * identityHash must equal the hash that createAllTables inserts into room_master_table. On open,
 * Room compares the stored hash with identityHash or legacyIdentityHash and refuses the database
 * when neither matches, so these strings must change together with the schema.
 */
public class VMSDatabaseOpenDelegate(
    public val database: VMSDatabase_Impl,
) : RoomOpenDelegate(
    version = 12,
    identityHash = "6a3e2469123fe7155b1c93b4a2712961",
    legacyIdentityHash = "58f5a91c9daea9f6d673b65a320ebf13",
) {
    /**
     * Runs on a database with no schema yet. IF NOT EXISTS makes each statement a no-op for a
     * table that is already present instead of an error.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
        // The four-column primary key allows one cached page per combination of filters,
        // pageToken, pageSize and sortType. Writing the same four values again collides with the
        // existing row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HitsPageCache` (`filters` TEXT NOT NULL, `pageToken` TEXT NOT NULL, `pageSize` INTEGER NOT NULL, `sortType` TEXT NOT NULL, `response` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`filters`, `pageToken`, `pageSize`, `sortType`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AggregatesResponseCache` (`filters` TEXT NOT NULL, `response` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`filters`))")
        // The key is (id, userId), so the same id stored for two users gives two separate rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ZoomCache` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `zoomLevel` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))")
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row for a new one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL)")
        // A second row with the same userId and title violates this unique index. onValidateSchema
        // expects exactly this index name and column order.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchHistoryItem_userId_title` ON `SearchHistoryItem` (`userId`, `title`)")
        // Only id, accountId, name, createTimestamp and lastFetchTime are NOT NULL. Every other
        // Camera column accepts NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Camera` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `name` TEXT NOT NULL, `createTimestamp` TEXT NOT NULL, `viewportId` TEXT, `lastFetchTime` INTEGER NOT NULL, `bridgeId` TEXT, `locationId` TEXT, `speakerId` TEXT, `multiCameraId` TEXT, `status` TEXT, `deviceInfo` TEXT, `capabilities` TEXT, `effectivePermissions` TEXT, `shareDetails` TEXT, `devicePosition` TEXT, `networkInfo` TEXT, `dewarpConfig` TEXT, `timeZone` TEXT, `locationSummary` TEXT, `analog` TEXT, `deviceAddress` TEXT, `firmware` TEXT, `notes` TEXT, `tags` TEXT, `visibleByBridges` TEXT, `adminCredentials` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadJob` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `namespace` TEXT NOT NULL, `arguments` TEXT NOT NULL, `state` TEXT NOT NULL, `detailedState` TEXT, `result` TEXT, `progress` REAL NOT NULL, `createTimestamp` TEXT, `updateTimestamp` TEXT, `expireTimestamp` TEXT, `userId` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the hash that Room checks on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 overwrites the single hash row instead of adding a
        // second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a3e2469123fe7155b1c93b4a2712961')")
    }

    /**
     * Removes the six entity tables but leaves room_master_table in place. IF EXISTS lets this run
     * on a database where only some of the tables were ever created.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `HitsPageCache`")
        connection.execSQL("DROP TABLE IF EXISTS `AggregatesResponseCache`")
        connection.execSQL("DROP TABLE IF EXISTS `ZoomCache`")
        connection.execSQL("DROP TABLE IF EXISTS `SearchHistoryItem`")
        connection.execSQL("DROP TABLE IF EXISTS `Camera`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadJob`")
    }

    /**
     * Nothing is seeded after creation, so every table starts empty.
     */
    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Lets the owning database attach its invalidation tracker to this connection, which it must
     * do before observers can hear about table changes.
     */
    public override fun onOpen(connection: SQLiteConnection) {
        VMSDatabase_Impl.configureConnection(database, connection)
    }

    /**
     * Removes Room's FTS sync triggers before migrations run, so migration statements that alter
     * tables do not fire or collide with those triggers.
     */
    public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * No work is needed after migrations. Schema checking happens separately in onValidateSchema.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Checks the tables in a fixed order: HitsPageCache, AggregatesResponseCache, ZoomCache,
     * SearchHistoryItem, Camera, DownloadJob. The first mismatch returns false with a message, and
     * the tables after it are not checked.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHitsPageCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, type affinity, NOT NULL flag, position in the primary key
        // (1-based, 0 when the column is not a key column) and default value. Here filters is 1,
        // pageToken 2, pageSize 3 and sortType 4, matching the order in the DDL's PRIMARY KEY
        // clause. Reordering that clause without renumbering these makes the comparison fail.
        _columnsHitsPageCache.put("filters", TableInfo.Column(
            "filters",
            "TEXT",
            true,
            1,
            null,
            1
        ))
        _columnsHitsPageCache.put("pageToken", TableInfo.Column(
            "pageToken",
            "TEXT",
            true,
            2,
            null,
            1
        ))
        _columnsHitsPageCache.put("pageSize", TableInfo.Column(
            "pageSize",
            "INTEGER",
            true,
            3,
            null,
            1
        ))
        _columnsHitsPageCache.put("sortType", TableInfo.Column(
            "sortType",
            "TEXT",
            true,
            4,
            null,
            1
        ))
        // Position 0 marks response and createTime as ordinary columns outside the key.
        _columnsHitsPageCache.put("response", TableInfo.Column(
            "response",
            "TEXT",
            true,
            0,
            null,
            1
        ))
        _columnsHitsPageCache.put("createTime", TableInfo.Column(
            "createTime",
            "INTEGER",
            true,
            0,
            null,
            1
        ))
        // Empty sets mean the table is expected to have no foreign keys and no indices. An index
        // added only through a migration would therefore make validation fail.
        val _foreignKeysHitsPageCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHitsPageCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHitsPageCache: TableInfo = TableInfo(
            "HitsPageCache", _columnsHitsPageCache, _foreignKeysHitsPageCache,
            _indicesHitsPageCache
        )
        val _existingHitsPageCache: TableInfo = TableInfo.read(
            connection,
            "HitsPageCache"
        )
        // TableInfo equality compares the table name, columns, foreign keys and indices. On a
        // mismatch, the message names the entity class and prints both descriptions.
        if (!_infoHitsPageCache.equals(_existingHitsPageCache)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                """
                    |HitsPageCache(com.lornelix.core.model.video_search.response.HitsPageCache).
                    | Expected:
                    |${_infoHitsPageCache}
                    | Found:
                    |${_existingHitsPageCache}
                    """.trimMargin()
            )
        }
        val _columnsAggregatesResponseCache: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        // filters is the only key column, so there is one cached response per filters value.
        _columnsAggregatesResponseCache.put("filters", TableInfo.Column(
            "filters",
            "TEXT",
            true,
            1,
            null,
            1
        ))
        _columnsAggregatesResponseCache.put("response", TableInfo.Column(
            "response",
            "TEXT",
            true,
            0,
            null,
            1
        ))
        _columnsAggregatesResponseCache.put("createTime", TableInfo.Column(
            "createTime",
            "INTEGER",
            true,
            0,
            null,
            1
        ))
        val _foreignKeysAggregatesResponseCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAggregatesResponseCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAggregatesResponseCache: TableInfo = TableInfo(
            "AggregatesResponseCache",
            _columnsAggregatesResponseCache, _foreignKeysAggregatesResponseCache,
            _indicesAggregatesResponseCache
        )
        val _existingAggregatesResponseCache: TableInfo = TableInfo.read(
            connection,
            "AggregatesResponseCache"
        )
        if (!_infoAggregatesResponseCache.equals(_existingAggregatesResponseCache)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                """
                    |AggregatesResponseCache(com.lornelix.core.model.video_search.response.AggregatesResponseCache).
                    | Expected:
                    |${_infoAggregatesResponseCache}
                    | Found:
                    |${_existingAggregatesResponseCache}
                    """.trimMargin()
            )
        }
        val _columnsZoomCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is position 1 and userId position 2, matching PRIMARY KEY(`id`, `userId`).
        _columnsZoomCache.put("id", TableInfo.Column(
            "id",
            "TEXT",
            true,
            1,
            null,
            1
        ))
        _columnsZoomCache.put("userId", TableInfo.Column(
            "userId",
            "TEXT",
            true,
            2,
            null,
            1
        ))
        _columnsZoomCache.put("zoomLevel", TableInfo.Column(
            "zoomLevel",
            "INTEGER",
            true,
            0,
            null,
            1
        ))
        val _foreignKeysZoomCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesZoomCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoZoomCache: TableInfo = TableInfo("ZoomCache", _columnsZoomCache,
            _foreignKeysZoomCache, _indicesZoomCache)
        val _existingZoomCache: TableInfo = TableInfo.read(connection,
            "ZoomCache")
        if (!_infoZoomCache.equals(_existingZoomCache)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                """
                    |ZoomCache(com.lornelix.core.model.cache.ZoomCache).
                    | Expected:
                    |${_infoZoomCache}
                    | Found:
                    |${_existingZoomCache}
                    """.trimMargin()
            )
        }
        val _columnsSearchHistoryItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The column description has no field for AUTOINCREMENT, so this check sees id only as the
        // INTEGER key at position 1.
        _columnsSearchHistoryItem.put("id", TableInfo.Column(
            "id",
            "INTEGER",
            true,
            1,
            null,
            1
        ))
        _columnsSearchHistoryItem.put("userId", TableInfo.Column(
            "userId",
            "TEXT",
            true,
            0,
            null,
            1
        ))
        _columnsSearchHistoryItem.put("title", TableInfo.Column(
            "title",
            "TEXT",
            true,
            0,
            null,
            1
        ))
        val _foreignKeysSearchHistoryItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchHistoryItem: MutableSet<TableInfo.Index> = mutableSetOf()
        // The arguments are index name, unique flag, columns and sort orders. A CREATE INDEX with
        // no explicit order sorts ascending, which is why ASC is expected for both userId and
        // title.
        _indicesSearchHistoryItem.add(TableInfo.Index(
            "index_SearchHistoryItem_userId_title",
            true,
            listOf("userId", "title"),
            listOf("ASC", "ASC")
        ))
        val _infoSearchHistoryItem: TableInfo = TableInfo("SearchHistoryItem",
            _columnsSearchHistoryItem, _foreignKeysSearchHistoryItem, _indicesSearchHistoryItem)
        val _existingSearchHistoryItem: TableInfo = TableInfo.read(connection,
            "SearchHistoryItem")
        if (!_infoSearchHistoryItem.equals(_existingSearchHistoryItem)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                """
                    |SearchHistoryItem(com.lornelix.core.model.video_search.response.SearchHistoryItem).
                    | Expected:
                    |${_infoSearchHistoryItem}
                    | Found:
                    |${_existingSearchHistoryItem}
                    """.trimMargin()
            )
        }
        // Each NOT NULL flag mirrors the DDL. For example, viewportId is false because the DDL
        // declares it as plain TEXT. Making a column NOT NULL in one place but not the other fails
        // validation.
        val _columnsCamera: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCamera.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsCamera.put("accountId", TableInfo.Column("accountId", "TEXT", true, 0, null,
            1))
        _columnsCamera.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsCamera.put("createTimestamp", TableInfo.Column("createTimestamp", "TEXT", true,
            0, null, 1))
        _columnsCamera.put("viewportId", TableInfo.Column("viewportId", "TEXT", false, 0, null,
            1))
        _columnsCamera.put("lastFetchTime", TableInfo.Column("lastFetchTime", "INTEGER", true,
            0, null, 1))
        _columnsCamera.put("bridgeId", TableInfo.Column("bridgeId", "TEXT", false, 0, null, 1))
        _columnsCamera.put("locationId", TableInfo.Column("locationId", "TEXT", false, 0, null,
            1))
        _columnsCamera.put("speakerId", TableInfo.Column("speakerId", "TEXT", false, 0, null, 1))
        _columnsCamera.put("multiCameraId", TableInfo.Column("multiCameraId", "TEXT", false, 0,
            null, 1))
        _columnsCamera.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsCamera.put("deviceInfo", TableInfo.Column("deviceInfo", "TEXT", false, 0, null,
            1))
        _columnsCamera.put("capabilities", TableInfo.Column("capabilities", "TEXT", false, 0,
            null, 1))
        _columnsCamera.put("effectivePermissions", TableInfo.Column("effectivePermissions",
            "TEXT", false, 0, null, 1))
        _columnsCamera.put("shareDetails", TableInfo.Column("shareDetails", "TEXT", false, 0,
            null, 1))
        _columnsCamera.put("devicePosition", TableInfo.Column("devicePosition", "TEXT", false,
            0, null, 1))
        _columnsCamera.put("networkInfo", TableInfo.Column("networkInfo", "TEXT", false, 0, null,
            1))
        _columnsCamera.put("dewarpConfig", TableInfo.Column("dewarpConfig", "TEXT", false, 0,
            null, 1))
        _columnsCamera.put("timeZone", TableInfo.Column("timeZone", "TEXT", false, 0, null, 1))
        _columnsCamera.put("locationSummary", TableInfo.Column("locationSummary", "TEXT", false,
            0, null, 1))
        _columnsCamera.put("analog", TableInfo.Column("analog", "TEXT", false, 0, null, 1))
        _columnsCamera.put("deviceAddress", TableInfo.Column("deviceAddress", "TEXT", false, 0,
            null, 1))
        _columnsCamera.put("firmware", TableInfo.Column("firmware", "TEXT", false, 0, null, 1))
        _columnsCamera.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, 1))
        _columnsCamera.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
        _columnsCamera.put("visibleByBridges", TableInfo.Column("visibleByBridges", "TEXT", false,
            0, null, 1))
        _columnsCamera.put("adminCredentials", TableInfo.Column("adminCredentials", "TEXT", false,
            0, null, 1))
        // Camera is expected to have no foreign keys and no indices beyond its primary key.
        val _foreignKeysCamera: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCamera: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCamera: TableInfo = TableInfo("Camera", _columnsCamera,
            _foreignKeysCamera, _indicesCamera)
        val _existingCamera: TableInfo = TableInfo.read(connection,
            "Camera")
        if (!_infoCamera.equals(_existingCamera)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                """
                    |Camera(com.lornelix.core.model.device.Camera).
                    | Expected:
                    |${_infoCamera}
                    | Found:
                    |${_existingCamera}
                    """.trimMargin()
            )
        }
        // id is the only key column. type, namespace, arguments, state and userId are required, as
        // is progress.
        val _columnsDownloadJob: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadJob.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            1))
        _columnsDownloadJob.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            1))
        _columnsDownloadJob.put("namespace", TableInfo.Column("namespace", "TEXT", true, 0,
            null, 1))
        _columnsDownloadJob.put("arguments", TableInfo.Column("arguments", "TEXT", true, 0,
            null, 1))
        _columnsDownloadJob.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            1))
        _columnsDownloadJob.put("detailedState", TableInfo.Column("detailedState", "TEXT", false,
            0, null, 1))
        _columnsDownloadJob.put("result", TableInfo.Column("result", "TEXT", false, 0, null,
            1))
        // progress is the only REAL column and is declared NOT NULL, so a job row always carries a
        // numeric value.
        _columnsDownloadJob.put("progress", TableInfo.Column("progress", "REAL", true, 0, null,
            1))
        _columnsDownloadJob.put("createTimestamp", TableInfo.Column("createTimestamp", "TEXT",
            false, 0, null, 1))
        _columnsDownloadJob.put("updateTimestamp", TableInfo.Column("updateTimestamp", "TEXT",
            false, 0, null, 1))
        _columnsDownloadJob.put("expireTimestamp", TableInfo.Column("expireTimestamp", "TEXT",
            false, 0, null, 1))
        _columnsDownloadJob.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null,
            1))
        val _foreignKeysDownloadJob: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadJob: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadJob: TableInfo = TableInfo("DownloadJob",
            _columnsDownloadJob, _foreignKeysDownloadJob, _indicesDownloadJob)
        val _existingDownloadJob: TableInfo = TableInfo.read(connection,
            "DownloadJob")
        if (!_infoDownloadJob.equals(_existingDownloadJob)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                """
                    |DownloadJob(com.lornelix.core.model.jobs.DownloadJob).
                    | Expected:
                    |${_infoDownloadJob}
                    | Found:
                    |${_existingDownloadJob}
                    """.trimMargin()
            )
        }
        // Reached only when all six tables match. A successful result carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
