/*
 * Returns the event type names for one id, taken from a shared cache when present and otherwise
 * fetched through the repository on a background dispatcher. On a cache miss it first loads the
 * event type library if it is not already loaded, then fetches the types for the id, drops ignored
 * defaults, and caches the result.
 */
package com.lornelix.core.use_case.api.media

import com.lornelix.core.model.history_browser.Event
import com.lornelix.core.model.history_browser.EventType
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.ui.history_browser.EventTypeLibrary
import com.lornelix.core.ui.history_browser.StringListCache
import com.lornelix.core.util.Result2
import h7.EventApi
import h7.EventRepository
import h7.EventRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class GetEventTypesUseCase(
    api: EventApi = ApiClient.retrofit.create(EventApi::class.java),
    private val repository: EventRepository = EventRepositoryImpl(api),
    private val cache: StringListCache = StringListCache,
    private val eventTypeLibrary: EventTypeLibrary = EventTypeLibrary,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        // A mutex is used to prevent simultaneous fetches
        private val mutex = Mutex()
    }

    suspend operator fun invoke(
        id: String,
        actorType: Event.ActorType
    ): Result2<List<String>, Exception> = withContext(dispatcher) {
        // The lock also covers the cache check, so a second caller asking for the same id waits
        // and then finds the cached list instead of fetching again.
        mutex.withLock {
            cache[id]?.let {
                Result2.Success(it)
            } ?: run {
                try {
                    if (!eventTypeLibrary.isLoaded())
                        eventTypeLibrary.setTypes(repository.fetchEventTypes().results)
                    val et = repository
                        .fetchEventTypesFor(id, actorType)
                        .type
                        .filter { type -> !EventType.Defaults.EVENT_TYPE_IGNORED.contains(type) }
                    // Only the filtered list is cached. Any exception skips this step, so the next
                    // call tries the fetch again.
                    cache.put(id, et)
                    Result2.Success(et)
                } catch (e: Exception) {
                    Result2.Error(e)
                }
            }
        }
    }
}
