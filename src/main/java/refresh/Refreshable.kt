package refresh

/** A page that reloads when its host asks (the same request as [RefreshableFragment]). */
interface Refreshable : RefreshableFragment
