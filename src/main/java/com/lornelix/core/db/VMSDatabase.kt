/*
 * Defines the app's Room database, whose tables hold video search hit pages and aggregates, zoom
 * cache entries, search history, cameras and download jobs. Callers get one shared instance
 * through getInstance, which builds it lazily under a lock, and then reach the tables through the
 * DAO accessors. clear empties only the caches that getCaches returns, inside a single
 * transaction, and leaves the other tables untouched. Schema upgrades combine the auto migrations
 * declared on the class with the manual migrations passed to the builder.
 */
package com.lornelix.core.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.withTransaction
import cache.Cache
import camera.dao.CameraDao
import com.lornelix.core.model.PagedResponseConverter
import com.lornelix.core.model.cache.ZoomCache
import com.lornelix.core.model.device.AdminCredentialsConverter
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraAnalogConverter
import com.lornelix.core.model.device.CameraCapabilitiesConverter
import com.lornelix.core.model.device.CameraDeviceAddressConverter
import com.lornelix.core.model.device.CameraDeviceInfoConverter
import com.lornelix.core.model.device.CameraDevicePositionConverter
import com.lornelix.core.model.device.CameraDewarpConfigConverter
import com.lornelix.core.model.device.CameraEffectivePermissionsConverter
import com.lornelix.core.model.device.CameraFirmwareConverter
import com.lornelix.core.model.device.CameraNetworkInfoConverter
import com.lornelix.core.model.device.CameraShareDetailsConverter
import com.lornelix.core.model.device.CameraStatusConverter
import com.lornelix.core.model.device.LocationSummaryConverter
import com.lornelix.core.model.device.StringListConverter
import com.lornelix.core.model.device.TimeZoneConverter
import com.lornelix.core.model.device.VisibleByBridgesConverter
import com.lornelix.core.model.jobs.DetailedStateConverter
import com.lornelix.core.model.jobs.DownloadJob
import com.lornelix.core.model.jobs.DownloadJobArgumentsConverter
import com.lornelix.core.model.jobs.DownloadJobResultConverter
import com.lornelix.core.model.video_search.request.FiltersConverter
import com.lornelix.core.model.video_search.response.AggregatesResponseCache
import com.lornelix.core.model.video_search.response.GroupsAggregatesResponseConverter
import com.lornelix.core.model.video_search.response.GroupsHitsResponseConverter
import com.lornelix.core.model.video_search.response.HitsPageCache
import com.lornelix.core.model.video_search.response.SearchHistoryItem
import app.videosearch.db.AggregatesCacheDao
import app.downloads.DownloadJobDao
import dao.ZoomCacheDao
import app.videosearch.db.HitsPageCacheDao
import app.videosearch.db.SearchHistoryDao

/**
 * Because these converters are declared on the database, they apply to every entity and DAO, so
 * fields of these types can be stored as column values.
 */
@TypeConverters(
    FiltersConverter::class,
    GroupsHitsResponseConverter::class,
    GroupsAggregatesResponseConverter::class,
    CameraStatusConverter::class,
    CameraDeviceInfoConverter::class,
    CameraCapabilitiesConverter::class,
    CameraEffectivePermissionsConverter::class,
    CameraShareDetailsConverter::class,
    CameraDevicePositionConverter::class,
    TimeZoneConverter::class,
    PagedResponseConverter::class,
    DownloadJobResultConverter::class,
    DownloadJobArgumentsConverter::class,
    DetailedStateConverter::class,
    CameraNetworkInfoConverter::class,
    CameraDewarpConfigConverter::class,
    DateTimeConverter::class,
    LocationSummaryConverter::class,
    CameraAnalogConverter::class,
    CameraDeviceAddressConverter::class,
    CameraFirmwareConverter::class,
    StringListConverter::class,
    VisibleByBridgesConverter::class,
    AdminCredentialsConverter::class,
)
/**
 * Auto migrations here cover only 1 to 5, 6 to 7 and 11 to 12. The steps from 5 to 6 and from 7 to
 * 11 must come from the migrations given to addMigrations. If Room cannot find a full path from an
 * installed version to 12, the destructive fallback drops and recreates the tables, losing their
 * rows.
 */
@Database(
    entities = [HitsPageCache::class,
        AggregatesResponseCache::class,
        ZoomCache::class,
        SearchHistoryItem::class,
        Camera::class,
        DownloadJob::class],
    version = 12,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(
            from = 3,
            to = 4,
            spec = LayoutZoomMigration::class
        ),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 6, to = 7),
        AutoMigration(
            from = 11,
            to = 12,
            spec = CameraEntity::class
        )
    ]
)
abstract class VMSDatabase : RoomDatabase() {
    // Room generates the implementations of these accessors when it processes the database class.
    abstract fun getHitsPageCacheDao(): HitsPageCacheDao
    abstract fun getDownloadJobDao(): DownloadJobDao
    abstract fun getAggregatesCacheDao(): AggregatesCacheDao
    abstract fun getZoomCacheDao(): ZoomCacheDao
    abstract fun getSearchHistoryDao(): SearchHistoryDao
    abstract fun getCameraDao(): CameraDao

    /**
     * Clears all caches defined in [getCaches].
     */
    suspend fun clear() {
        // Running every clear in one transaction means either all listed caches are emptied or, if
        // any clear throws, the earlier ones roll back and none are.
        withTransaction {
            getCaches().forEach { it.clear() }
        }
    }

    /**
     * Creates a list of [Cache] instances to be cleared via [clear].
     */
    fun getCaches(): List<Cache> {
        // Only these three DAOs are cleared, so zoom cache, search history and camera rows survive
        // a call to clear.
        return listOf(getHitsPageCacheDao(), getDownloadJobDao(), getAggregatesCacheDao())
    }


    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it in
         * the unlocked check.
         */
        @Volatile
        private lateinit var instance: VMSDatabase

        fun getInstance(context: Context): VMSDatabase {
            // The check outside the lock is unsynchronized and is repeated inside it, so only one
            // thread builds the database and all callers share the same instance.
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) {
                        instance = buildDatabase(context)
                    }
                }
            }
            return instance
        }

        /**
         * Each call builds a separate database object, so code that needs the shared one should go
         * through getInstance. allowMainThreadQueries lets DAO calls run on the main thread
         * without Room throwing. Migrations come from both the annotation and DatabaseMigrations.
         */
        fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, VMSDatabase::class.java, "vms.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .addMigrations(*DatabaseMigrations.getMigrations())
                .build()
    }
}
