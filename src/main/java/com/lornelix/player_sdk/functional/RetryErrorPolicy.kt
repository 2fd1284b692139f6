package com.lornelix.player_sdk.functional

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

@UnstableApi
internal open class RetryErrorPolicy(minimumLoadableRetryCount: Int = DEFAULT_BEHAVIOR_MIN_LOADABLE_RETRY_COUNT): DefaultLoadErrorHandlingPolicy(minimumLoadableRetryCount){
    companion object {
        private const val DEFAULT_RETRY_DELAY_MS: Long = 1000

        /** Minimum number of retries before a load error is treated as fatal.  */
        private const val MIN_LOADABLE_RETRY_COUNT: Int = 3

        // Media3 keeps its "default behaviour" marker (-1) private; the same value here.
        private const val DEFAULT_BEHAVIOR_MIN_LOADABLE_RETRY_COUNT: Int = -1
    }

    // Waits longer after each consecutive error.
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
      // The first three consecutive errors wait 5 s, 15 s and 30 s; from the fourth on, the
      // default policy decides.
      return when(loadErrorInfo.errorCount) {
          1 ->  5_000
          2 ->  15_000
          3 ->  30_000
          else -> super.getRetryDelayMsFor(loadErrorInfo)
      }
    }

    /**
     * Always 3 for every data type, whatever count the constructor received.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int) = MIN_LOADABLE_RETRY_COUNT
}
