package com.lornelix.core.use_case.api

import com.lornelix.core.api.BatchApi
import com.lornelix.core.util.Result3
import com.lornelix.core.util.runCompletableCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Generic use case for running a bulk API operation that handles creation and deletion in parallel.
 *
 * @param T The resource type
 *
 * @property repository The repository implementing [BatchApi]
 * @property dispatcher The coroutine dispatcher for parallel execution (defaults to [Dispatchers.IO])
 */
class BulkUpdateUseCase<T>(
    private val repository: BatchApi<T>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Executes the bulk update operation by running create and delete requests in parallel.
     *
     * @param toCreate List of items to create
     * @param toDelete List of items to delete
     * @return [Result3.Success] if both operations succeed, or [Result3.Failure] with the first error
     */
    suspend operator fun invoke(
        toCreate: List<T>,
        toDelete: List<T>
    ): Result3<Exception> = withContext(dispatcher) {
        // Create and delete start together on the dispatcher, so neither waits for the other. The
        // list order (create, then delete) decides which failure is reported.
        val deferredList = listOf(
            async {
                // The predicate passes only non-empty lists, so an empty toCreate never reaches
                // repository.create.
                runCompletableCatching(
                    toCreate,
                    { list -> !list.isEmpty() },
                    repository::uploadItems
                )
            },
            async {
                // Same guard for deletion: an empty toDelete list never reaches repository.delete.
                runCompletableCatching(
                    toDelete,
                    { list -> !list.isEmpty() },
                    repository::deleteItems
                )
            }
        )

        // Waits for both. If either async throws instead of returning a Result3, awaitAll rethrows
        // and the sibling is cancelled.
        val results = deferredList.awaitAll()
        // If both fail, only the create failure is returned and the delete error is dropped.
        results.filterIsInstance<Result3.Failure<Exception>>().firstOrNull() ?: Result3.Success
    }
}
