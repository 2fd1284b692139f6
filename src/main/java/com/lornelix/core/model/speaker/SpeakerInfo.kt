/*
 * Describes one speaker's setup: make, model, interface, capability and enable flags, two
 * credential sets and talkdown details, nesting SpeakerCredentials and TalkdownInfo. Every
 * property is nullable and defaults to null, so any subset may be present.
 */
package com.lornelix.core.model.speaker

import serialization.JsonFieldNameAnnotation

data class SpeakerInfo(
    @field:JsonFieldNameAnnotation("admin_credentials")
    val adminCredentials: SpeakerCredentials? = null,
    val notes: String? = null,
    @field:JsonFieldNameAnnotation("speaker_capable")
    val speakerCapable: Boolean? = null,
    @field:JsonFieldNameAnnotation("associated_speaker")
    val associatedSpeaker: Any? = null,
    val model: String? = null,
    @field:JsonFieldNameAnnotation("interface")
    val speakerInterface: String? = null,
    @field:JsonFieldNameAnnotation("speaker_enable")
    val speakerEnable: Boolean? = null,
    val make: String? = null,
    @field:JsonFieldNameAnnotation("main_credentials")
    val speakerCredentials: SpeakerCredentials? = null,
    @field:JsonFieldNameAnnotation("talkdown_info")
    val talkdownInfo: TalkdownInfo? = null,
)
