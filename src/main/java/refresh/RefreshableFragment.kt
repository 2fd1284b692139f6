package refresh

/** A page of a pager that its host can ask to reload (dashboard tabs, bridge device tabs). */
interface RefreshableFragment {
    fun refresh()
}
