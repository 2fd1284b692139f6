/*
 * Concrete Room database that builds one DAO implementation per interface the first time it is
 * requested and returns that same instance on later calls. It supplies Room with the
 * VMSDatabaseOpenDelegate schema description, an invalidation tracker over the six tables, table
 * clearing, the type converters each DAO needs and the migration steps. The companion lets the
 * delegate reach the tracker setup during onOpen.
 */
package com.lornelix.core.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import camera.dao.CameraDao
import camera.dao.CameraDaoImpl
import app.downloads.DownloadJobDao
import app.downloads.DownloadJobDaoImpl
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.videosearch.db.AggregatesCacheDao
import app.videosearch.db.AggregatesResponseCacheDaoImpl
import app.videosearch.db.HitsPageCacheDao
import app.videosearch.db.HitsPageCacheDaoImpl
import app.videosearch.db.SearchHistoryDao
import app.videosearch.db.SearchHistoryDaoImpl
import dao.ZoomCacheDao
import zoom.ZoomCacheDaoImpl
import kotlin.reflect.KClass

@Suppress("unused")
class VMSDatabase_Impl : VMSDatabase() {
    /**
     * lazy uses synchronized initialization by default, so concurrent first calls still share one
     * DAO instance.
     */
    private val _zoomCacheDao = lazy {
        ZoomCacheDaoImpl(this)
    }

    private val _downloadJobDao = lazy {
        DownloadJobDaoImpl(this)
    }

    private val _hitsPageCacheDao = lazy {
        HitsPageCacheDaoImpl(this)
    }

    private val _aggregatesResponseCacheDao = lazy {
        AggregatesResponseCacheDaoImpl(this)
    }

    private val _cameraDao = lazy {
        CameraDaoImpl(this)
    }

    private val _searchHistoryDao = lazy {
        SearchHistoryDaoImpl(this)
    }

    override fun getZoomCacheDao(): ZoomCacheDao =
        _zoomCacheDao.value

    override fun getDownloadJobDao(): DownloadJobDao =
        _downloadJobDao.value

    override fun getHitsPageCacheDao(): HitsPageCacheDao =
        _hitsPageCacheDao.value

    /**
     * The AggregatesCacheDao interface is backed by AggregatesResponseCacheDaoImpl.
     */
    override fun getAggregatesCacheDao(): AggregatesCacheDao =
        _aggregatesResponseCacheDao.value

    override fun getCameraDao(): CameraDao =
        _cameraDao.value

    override fun getSearchHistoryDao(): SearchHistoryDao =
        _searchHistoryDao.value

    /**
     * Each call creates a new delegate bound to this database, which its onOpen needs in order to
     * configure tracking.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = VMSDatabaseOpenDelegate(this)

    /**
     * These names must match the tables the delegate creates. A change to a table left off this
     * list would not reach observers. The empty maps declare no FTS shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        shadowTablesMap = mutableMapOf(),
        viewTables = mutableMapOf(),
        tableNames = arrayOf(
            "HitsPageCache",
            "AggregatesResponseCache",
            "ZoomCache",
            "SearchHistoryItem",
            "Camera",
            "DownloadJob",
        )
    )

    public override fun clearAllTables() {
        // The false argument tells Room that no foreign-key handling is needed while clearing,
        // which agrees with the empty foreign-key sets the delegate expects for every table.
        performClear(false, "HitsPageCache", "AggregatesResponseCache", "ZoomCache", "SearchHistoryItem", "Camera", "DownloadJob")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing, so Room
     * can check the converters it has been given against them.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
        put(HitsPageCacheDao::class,HitsPageCacheDaoImpl.getRequiredConverters())
        put(AggregatesCacheDao::class,AggregatesResponseCacheDaoImpl.getRequiredConverters())
        put(ZoomCacheDao::class,ZoomCacheDaoImpl.getRequiredConverters())
        put(CameraDao::class,CameraDaoImpl.getRequiredConverters())
        put(SearchHistoryDao::class,SearchHistoryDaoImpl.getRequiredConverters())
        put(DownloadJobDao::class,DownloadJobDaoImpl.getRequiredConverters())
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Room chains these steps by their start and end versions to move an older database up to
     * version 12. Only the steps listed here are available. The given spec map is not used, and
     * the required spec set is empty.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = buildList {
        add(Migration1To2())
        add(Migration2To3())
        add(Migration3To4())
        add(Migration4To5())
        add(Migration6To7())
        add(Migration11To12())
    }

    companion object {
        // Lets the open delegate reach the protected tracker setup of the database.
        internal val configureConnection: (VMSDatabase_Impl, SQLiteConnection)->Unit =
            VMSDatabase_Impl::internalInitInvalidationTracker
    }
}
