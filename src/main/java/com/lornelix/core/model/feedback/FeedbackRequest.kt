/*
 * Request body serialized by Gson that carries the subject and message of a feedback.
 */
package com.lornelix.core.model.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("subject")
    var subject: String,
    @SerializedName("message")
    var message: String
)
