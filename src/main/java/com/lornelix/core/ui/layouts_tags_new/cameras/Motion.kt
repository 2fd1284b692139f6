/*
 * Pairs an Mpack with its UTC time, so MotionBoxCache can match lookups within 200 ms.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras

import com.lornelix.core.websocket.Mpack
import org.joda.time.DateTime

data class Motion (
	val time: DateTime,
	val mpack: Mpack
)
