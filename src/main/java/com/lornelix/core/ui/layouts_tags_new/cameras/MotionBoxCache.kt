package com.lornelix.core.ui.layouts_tags_new.cameras

import com.lornelix.core.websocket.Annotation
import com.lornelix.core.websocket.Mpack
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import time.Clock

/**
 * Cache of motion data per camera
 */
object MotionBoxCache {
	/**
	 * Lists keep insertion order; findMotion returns the earliest-added match.
	 */
	private val cameraMotions: MutableMap<String, MutableList<Motion>> = mutableMapOf()
	
	/**
	 * Clear the whole cache.
	 */
	fun clear() {
		cameraMotions.clear()
	}

	/**
	 * Remove all motions before the given timestamp
	 */
	private fun removeBefore(cameraId: String, before: DateTime) {
		cameraMotions[cameraId]?.removeIf { it.time.isBefore(before) }
	}

	/**
	 * Find motion within 200 ms of the at timestamp, then drop motions
	 * older than two seconds before it
	 */
	fun findMotion(cameraId: String, at: DateTime) : Mpack? {
		// The window is inclusive at both ends, 400 ms wide in total.
		val range = at.minusMillis(200) to at.plusMillis(200)

		val motion = cameraMotions[cameraId]
			?.firstOrNull { range.first <= it.time && it.time <= range.second}

		val before = at.minusSeconds(2)
		// Pruning runs after the lookup, so a match up to 200 ms earlier than at is still returned
		// on this call.
		removeBefore(cameraId, before)

		return motion?.mpack
	}

	/**
	 * Store the motion of an annotation; returns null only when the annotation is null
	 */
	fun addAnnotation(annotation: Annotation?): Unit? {
		return annotation?.let<Annotation, Unit> {
			// A missing camera id or mpack ends the block with Unit, not null.
			val cameraId = it.cameraid ?: return@let
			// Parsed fields are reinterpreted as UTC without shifting the clock value.
			val time = Clock.parseDateTime(it.timestamp).withZoneRetainFields(DateTimeZone.UTC)!!
			val mpack = it.mpack ?: return@let

			val motion = Motion(time, mpack)
			if (cameraMotions[cameraId] == null) {
				cameraMotions[cameraId] = mutableListOf(motion)
			} else {
				cameraMotions[cameraId]?.add(motion)
			}
		}
	}
}
