/*
 * Final, memberless class: it cannot be subclassed and holds no fields.
 */
package app.dispatch;

public final class EmptyMarker {
}
