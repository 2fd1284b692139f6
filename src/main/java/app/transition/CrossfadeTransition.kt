package app.transition

import app.drawable.TransitionParameters
import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * **CrossfadeTransition**
 *
 * Performs a basic crossfade animation between a placeholder image and the loaded image.
 *
 * @property durationMillis The duration of the crossfade in milliseconds. Default value = `100`.
 * @property skipFade Passed on as the last argument of the created [TransitionParameters].
 * @param target The target for the current request.
 * @param result The request result. This will either be a [SuccessResult] or an [ErrorResult].
 */
class CrossfadeTransition @JvmOverloads constructor(
    private val target: CameraAdapter,
    private val result: ImageResult,
    val durationMillis: Int = 100,
    val skipFade: Boolean = false,
) : Transition {

    /**
     * A zero or negative duration is rejected here, so construction throws
     * IllegalArgumentException.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // fadeStart is true for every ErrorResult, and for a SuccessResult whose g is false.
        // skipFade is passed on as preferExactIntrinsicSize.
        val params = TransitionParameters(
            oldDrawable = target.drawable,
            newDrawable = result.drawable,
            scale = result.request.C,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.g,
            preferExactIntrinsicSize = skipFade
        )
        // Only SuccessResult and ErrorResult are handled; any other ImageResult type falls through
        // and neither callback runs.
        when (result) {
            is SuccessResult -> target.onSuccess(params)
            is ErrorResult -> target.onError(params)
        }
    }

    /**
     * A factory for [CrossfadeTransition] instances.
     *
     * @param durationMillis The duration of the crossfade in milliseconds. Default value = `100`.
     * @param preferExactIntrinsicSize Passed on to each created [CrossfadeTransition].
     */
    class Factory @JvmOverloads constructor(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Only a SuccessResult that did not come from the memory cache gets a crossfade; errors
         * and memory-cache hits use the NONE factory, so they are shown without this transition.
         */
        override fun create(target: CameraAdapter, result: ImageResult): Transition {
            if (result !is SuccessResult) {
                return Transition.Factory.NONE.create(target, result)
            }
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, result)
            }
            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        /**
         * Two factories are equal when both durationMillis and preferExactIntrinsicSize match,
         * which keeps equals consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // For example, durationMillis 100 and false give 31 * 100 + false.hashCode().
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
