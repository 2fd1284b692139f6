// Stands in for the absent app interface cache.Cache: a Room DAO whose table is a cache that
// VMSDatabase.clear() empties.
package cache

interface Cache {
    /** Deletes every row of the cache table. */
    fun clear()
}
