/*
 * Tests the app's Room database in two ways. First, cameras fetched through the caching use case
 * come back from the database after the service is stopped. Second, a database file written at
 * each schema version from 1 to 11 opens through buildDatabase and keeps a cached hits page. Each
 * old file is built by hand with a plain SQLite open helper, which replays the app's own migration
 * steps up to that version inside onCreate, so buildDatabase must migrate the rest of the way.
 */
package com.lornelix.core.db

import android.content.Context
import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.lornelix.core.model.video_search.request.Filters
import com.lornelix.core.model.video_search.request.FiltersConverter
import com.lornelix.core.model.video_search.response.GroupsHitsResponse
import com.lornelix.core.model.video_search.response.GroupsHitsResponseConverter
import com.lornelix.core.model.video_search.response.SortType
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.core.use_case.api.camera.GetCamerasWithCacheUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VMSDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun camerasFetchedOnceAreServedFromTheCacheWhileTheServerIsGone() {
        val server = Cloud.start()
        SignedIn.asUser(server)
        val database = VMSDatabase.buildDatabase(context)
        val ids = listOf("c0000001", "c0000002")
        // This first call runs while the service is up, so it fetches the cameras; the second call
        // shows that they were also kept.
        val fetched = runBlocking { GetCamerasWithCacheUseCase(database)(ids) }
        assertEquals(listOf("Dock gate", "Dock ramp"), fetched.map { it.name })

        // With the service stopped, the second call can only answer from the database.
        server.stop()
        val cached = runBlocking { GetCamerasWithCacheUseCase(database)(ids) }
        // lastFetchTime is zeroed on both sides so that only the other fields are compared;
        // sorting the cached list by id puts it in the fetched order, c0000001 then c0000002.
        assertEquals(fetched.map { it.copy(lastFetchTime = 0) }, cached.map { it.copy(lastFetchTime = 0) }.sortedBy { it.id })
        database.close()
    }

    /** A file at each older version, built by version 1's tables and the app's own steps, opens at 12 with its rows. */
    @Test
    fun eachOlderVersionMigratesToTheCurrentSchemaKeepingCachedPages() {
        // Generated auto-migrations and the hand-written ones are merged and sorted by start
        // version. Running those whose endVersion is at most v, in that order, then turns the
        // version-1 tables into version v; with steps 1→2 and 2→3, both run for v = 3.
        val steps = (VMSDatabase_Impl().createAutoMigrations(emptyMap()) + DatabaseMigrations.getMigrations()).sortedBy { it.startVersion }
        val filters = Filters(selectedAttribute = "person")
        for (version in 1..11) {
            // Each pass starts with no file, so one version's schema cannot carry into the next.
            context.deleteDatabase("vms.db")
            FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("vms.db")
                    .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            // These two tables are the version-1 schema that the migration steps
                            // build on.
                            db.execSQL("CREATE TABLE IF NOT EXISTS `HitsPageCache` (`filters` TEXT NOT NULL, `pageToken` TEXT NOT NULL, `pageSize` INTEGER NOT NULL, `sortType` TEXT NOT NULL, `response` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`filters`, `pageToken`, `pageSize`, `sortType`))")
                            db.execSQL("CREATE TABLE IF NOT EXISTS `AggregatesResponseCache` (`filters` TEXT NOT NULL, `response` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`filters`))")
                            steps.filter { it.endVersion <= version }.forEach { it.migrate(SupportSQLiteConnection(db)) }
                            // The stored response carries totalSize = version, so reading it back
                            // later proves the row came from this pass's file.
                            db.execSQL("INSERT INTO HitsPageCache VALUES (?, ?, ?, ?, ?, ?)", arrayOf<Any>(FiltersConverter().fromItemToJson(filters),
                                "", 20, "TimestampDescending", GroupsHitsResponseConverter().fromItemToJson(GroupsHitsResponse(totalSize = version)), 5L))
                        }

                        // A freshly created file never reaches onUpgrade here, so it does nothing.
                        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                    }).build()
            ).apply { writableDatabase; close() }

            val database = VMSDatabase.buildDatabase(context)
            // The lookup uses the same filters, empty page token, page size 20 and sort type as
            // the inserted row.
            val page = database.getHitsPageCacheDao().findCache(filters, "", 20, SortType.TimestampDescending, 0)
            // The message carries the starting version, so a failure names it.
            assertEquals("from $version", version, page?.response?.totalSize)
            database.close()
        }
    }
}
