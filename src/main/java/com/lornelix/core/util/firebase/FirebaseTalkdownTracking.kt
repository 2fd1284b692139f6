/*
 * Pairs a talkdown screen with the event type logged when its live speaker control is tapped; the
 * live view supplies that event, and it defaults to null.
 */
package com.lornelix.core.util.firebase

import android.os.Parcelable
import com.lornelix.core.util.FirebaseEventsUtil
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class FirebaseTalkdownTracking(
    val liveSpeakerEvent: FirebaseEventsUtil.EventType? = null
) : Parcelable {
    @Parcelize
    class LiveView : FirebaseTalkdownTracking(
        FirebaseEventsUtil.EventType.LIVE_VIDEO_SPEAKER_CLICK
    )
}
