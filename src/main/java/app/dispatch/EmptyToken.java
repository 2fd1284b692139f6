/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package app.dispatch;

public final class EmptyToken {
}
