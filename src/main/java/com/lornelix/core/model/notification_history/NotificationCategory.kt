package com.lornelix.core.model.notification_history

import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.lornelix.core.R
import kotlinx.parcelize.Parcelize

/**
 * Category of a notification: [value] is its name in the API (query and JSON), [showPreviewFor]
 * whether its details show the camera's image, [goToStringRes] the label of the details' go-to button.
 */
@Parcelize
enum class NotificationCategory(val value: String, val showPreviewFor: Boolean, @StringRes val goToStringRes: Int?) : Parcelable {
    @SerializedName("health")
    HEALTH("health", false, R.string.notification_go_to_device),

    @SerializedName("video")
    VIDEO("video", true, R.string.notification_go_to_video),
}
