/*
 * Defines items that a search filter matches against. Each implements the contains operator, so a
 * query can be tested with "query in item". Text matches its data case-insensitively, while Camera
 * checks several device fields.
 */
package com.lornelix.core.model.search

import java.io.Serializable
import java.util.Locale
import com.lornelix.core.model.device.Camera as DeviceCamera

abstract class SearchItem {
    abstract operator fun contains(value: String): Boolean

    data class Text(
        val id: String? = null,
        val data: String
    ) : SearchItem(), Serializable {

        /**
         * Both sides are lowercased with the default locale, so query "LOB" matches "Lobby"; an
         * empty query matches every item.
         */
        override operator fun contains(value: String): Boolean {
            val lowerValue = value.lowercase(Locale.getDefault())
            return data.lowercase(Locale.getDefault()).contains(lowerValue)
        }
    }

    data class Camera(val data: DeviceCamera) : SearchItem(), Serializable {

        override operator fun contains(value: String): Boolean {
            val lowerValue = value.lowercase(Locale.getDefault())
            // A blank query such as "  " matches every camera.
            if (lowerValue.isBlank()) return true
            // Only the name is lowercased; the id fields are compared as they stand against the
            // lowercased query, so only their lowercase letters can match.
            return data.name.lowercase(Locale.getDefault()).contains(lowerValue) ||
                data.id.contains(lowerValue) ||
                data.accountId.contains(lowerValue) ||
                data.locationId?.contains(lowerValue) == true ||
                data.multiCameraId?.contains(lowerValue) == true ||
                data.speakerId?.contains(lowerValue) == true ||
                (!data.bridgeId.isNullOrBlank() && data.bridgeId?.contains(lowerValue) == true)
        }
    }
}
