package com.lornelix.core.model.video_search.request

/**
 * A time bucket such as "1h"; [toString] joins [count] and the unit's abbreviation.
 */
class TimeInterval(
    val count: Int,
    val unit: TimeUnit
){
    enum class TimeUnit(val abbreviation: String){
        Hour("h"),
        Minute("m")
    }

    /**
     * Count and abbreviation are joined with no separator: 15 with Minute gives "15m".
     */
    override fun toString(): String {
        return count.toString() + unit.abbreviation
    }
}
