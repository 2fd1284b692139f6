package com.lornelix.core.util.cache

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val dispatcher: CoroutineDispatcher = Dispatchers.IO

/**
 * Helper function that, when [useCache] is set, will first check if a cached value is available. If not, it will
 * execute the [block], clear the cache and write the result to it. Without [useCache] only the [block] is executed.
 */
suspend fun <T> withCache(
    block: suspend () -> T,
    readCache: () -> T?,
    write: (t: T) -> Unit,
    clear: () -> Unit,
    database: RoomDatabase,
    useCache: Boolean = false
): T? {
    return withContext(dispatcher) {
        when {
            // Without useCache the block always runs and nothing is read or written.
            !useCache -> block()
            else -> readCache() ?: block().also { result ->
                database.runInTransaction {
                    clear()
                    write(result)
                }
            }
        }
    }
}

/**
 * Helper function for executing a block and updating the cache with the returned value.
 * When [useCache] is set, the value read back from the cache is returned.
 */
suspend fun <T> withCacheAndUpdates(
    block: suspend () -> T,
    readCache: () -> T,
    update: (t: T) -> Unit,
    invalidate: () -> Unit,
    database: RoomDatabase,
    useCache: Boolean = false
): T? {
    return withContext(dispatcher) {
        when {
            !useCache -> block()
            else -> {
                // The block always runs first, even with useCache; the cache is refreshed and
                // never short-circuits it.
                val result = block()
                database.runInTransaction {
                    invalidate()
                    update(result)
                }
                // Returns the cache's view after the update, not the block's raw result.
                readCache()
            }

        }
    }
}
