/*
 * Captures a rule and an integer position when constructed, then hands both to the owner's
 * applyAtPosition each time the event is invoked.
 */
package app.dispatch;

public final class IntArgumentInvoker implements listeners.ListenerSet.Event {
    public final MaxLengthFilter.Rule target;
    public final int position;

    public IntArgumentInvoker(MaxLengthFilter.Rule target, int position) {
        this.target = target;
        this.position = position;
    }

    /**
     * The owner must be a MaxLengthFilter, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void invoke(Object owner) {
        ((MaxLengthFilter) owner).applyAtPosition(target, position);
    }
}
