package callback

/** A listener handed one item (a picked time zone, a picked playback speed). */
typealias Callback<T> = (T) -> Unit
typealias ItemCallback<T> = (T) -> Unit
