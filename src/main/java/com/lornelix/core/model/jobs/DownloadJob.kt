/*
 * Describes one download or export job, stored as a Room entity and passed around as a Parcelable.
 * The title getter derives a display name from arguments.destination, and the boolean helpers test
 * the job's own state, the nullable result's state, or progress.
 */
package com.lornelix.core.model.jobs

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
@Entity
data class DownloadJob(
   @PrimaryKey
   val id: String = "",
   val type: String = "",
   val namespace: String = "",
   val arguments: DownloadJobArguments = DownloadJobArguments(),
   val state: String = "",
   val detailedState: DetailedState? = null,
   val result: DownloadJobResult? = null,
   val progress: Double = 0.0,
   val createTimestamp: DateTime? = null,
   val updateTimestamp: DateTime? = null,
   val expireTimestamp: DateTime? = null,
   val userId: String = "",
) : Parcelable {

   // Display name taken from the last part of the export destination path
   val title: String
      get() = if (arguments.destination.contains("export://archive/")) {
         arguments.destination.split("export://archive/")[1].split('/').last()
      } else {
         val path = arguments.destination.split("export://downloads").let { parts ->
            // A destination of exactly the downloads root leaves "/" after the prefix and shows as
            // "Downloads"; with no downloads prefix, the whole destination is used.
            val rest = parts.getOrElse(1) { parts[0] }
            if (rest == "/") {
               "Downloads"
            } else {
               // Only the first slash is removed, so /music/x yields music/x; a string with no
               // slash is returned whole.
               rest.substringAfter('/')
            }
         }
         path
      }

   fun isArchiveExport() = arguments.destination.contains("export://archive/")

   fun isBundleExport() = arguments.originalRequest.type == "bundle"

   /**
    * Result checks return false whenever result is null.
    */
   fun isSuccessResult() = result?.state == "successful"

   fun isFailed() = result?.state == "failed"

   fun isPartiallyFailed() = result?.state == "partial"

   /**
    * State checks read the job's own state, not result.
    */
   fun isPending() = state == DownloadJobState.Pending.value

   fun isStarted() = state == DownloadJobState.Started.value

   fun isSuccess() = state == DownloadJobState.Success.value

   /**
    * True only when progress is exactly 0.0.
    */
   fun isNotInProgress() = progress == 0.0
}
