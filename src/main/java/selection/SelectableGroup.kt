package selection

/**
 * Group of selectable items with an optional header
 *
 * @param header of grouping
 * @param data in single group
 */
data class SelectableGroup<T : SelectableItem>(
    val header: String? = null,
    val data: List<T>,
) {
    /**
     * Get list of data for single group chips
     */
    fun getDataList(): List<T> = data

    /**
     * Get chips group label
     */
    fun getHeaderValue(): String? = header
}
