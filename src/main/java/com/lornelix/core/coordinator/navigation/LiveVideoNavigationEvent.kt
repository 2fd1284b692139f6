/*
 * Navigation event for entering live video; camera id, name and a non-null timezone offset are
 * required, while viewports, composite id and an EventTimestamp that defaults to null may be null.
 */
package com.lornelix.core.coordinator.navigation

import com.lornelix.core.live_video.domain.model.EventTimestamp

sealed class LiveVideoNavigationEvent : NavigationEvent() {
	class Enter(
		val cameraId: String,
		val cameraName: String,
		val timezoneOffset: Int,
		val viewports: String?,
		val compositeId: String?,
		val timestamp: EventTimestamp? = null,
	) :
		LiveVideoNavigationEvent()
}
