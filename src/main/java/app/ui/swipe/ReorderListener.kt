package app.ui.swipe

/** A drag of a list row from one adapter position to another, as ReorderTouchHelper reports it. */
data class ReorderMove(val from: Int, val to: Int)

/** Told by ReorderTouchHelper of each accepted move. */
fun interface ReorderListener {
    fun onReorder(move: ReorderMove)
}
