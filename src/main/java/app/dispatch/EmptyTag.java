/*
 * Declares nothing beyond the implicit public no-argument constructor; cannot be subclassed.
 */
package app.dispatch;

public final class EmptyTag {
}
