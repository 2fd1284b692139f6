/*
 * Final class with no members, so instances carry no state of their own.
 */
package app.dispatch;

public final class EmptyHolder {
}
