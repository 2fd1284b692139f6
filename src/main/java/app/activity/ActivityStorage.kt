/*
 * Room entity keyed by request UUID; the signature may be null and creation time defaults to
 * construction time.
 */
package app.activity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

@Entity
data class ActivityStorage(
    @PrimaryKey val requestId: UUID,
    val accountId: String,
    val userId: String,
    val data: String,
    val userSignature: String?,
    val created: Date = Date(),
)
