package refresh

/** A list page that reloads on pull-to-refresh or when its host asks; retry after a failed load. */
interface RefreshListener : Refreshable {
    fun onRefresh()

    fun onRetry() = onRefresh()

    override fun refresh() = onRefresh()
}
