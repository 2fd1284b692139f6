// Stands in for the absent app helper util.JsonSettingsHelper: reads and writes the user's display
// settings in the "een" object of the user's json settings string.
package util

import org.json.JSONObject

object JsonSettingsHelper {
    private const val ROOT = "een"

    /** The flag under een.[key]: true, 1 or "true"/"1"; false when absent or unreadable. */
    fun getBoolean(json: String?, key: String): Boolean =
        when (val v = settings(json)?.opt(key)) {
            is Boolean -> v
            is Number -> v.toInt() != 0
            is String -> v == "true" || v == "1"
            else -> false
        }

    /** The number under een.[key]; 0 when absent or unreadable. */
    fun getInt(json: String?, key: String): Int = settings(json)?.optInt(key, 0) ?: 0

    /** [json] with een.[key] set to [value]; unchanged when it cannot be parsed. */
    fun setBoolean(json: String, key: String, value: Boolean): String = try {
        val root = if (json.isBlank()) JSONObject() else JSONObject(json)
        val een = root.optJSONObject(ROOT) ?: JSONObject().also { root.put(ROOT, it) }
        een.put(key, value)
        root.toString()
    } catch (e: Exception) {
        json
    }

    private fun settings(json: String?): JSONObject? = try {
        json?.takeIf { it.isNotBlank() }?.let { JSONObject(it).optJSONObject(ROOT) }
    } catch (e: Exception) {
        null
    }
}
