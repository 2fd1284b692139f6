package segments

/** A stretch of a timeline cell, as fractions (0..1) of its height from the cell's top. */
data class LineSegment(val start: Float, val end: Float)
