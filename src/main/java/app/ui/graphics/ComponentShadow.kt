package app.ui.graphics

/**
 * Represents a shadow with its radius, offset, and color.
 *
 * @param color The color of the shadow.
 * @param radius The shadow radius. Defaults to 0.0.
 * @param x The offset in the x-axis (left/right). Defaults to 0.0.
 * @param y The offset in the y-axis (up/down). Defaults to 0.0.
 */
data class ComponentShadow (
    val color: ComponentColor,
    val radius: Double = 0.0,
    val x: Double = 0.0,
    val y: Double = 0.0
)
