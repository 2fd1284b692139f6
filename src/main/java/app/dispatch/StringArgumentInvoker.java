/*
 * Captures a rule and a string label when constructed, then forwards both to the owner's
 * applyLabel each time the event is invoked.
 */
package app.dispatch;

public final class StringArgumentInvoker implements listeners.ListenerSet.Event {
    public final MaxLengthFilter.Rule target;
    public final String label;

    public StringArgumentInvoker(MaxLengthFilter.Rule target, String label) {
        this.target = target;
        this.label = label;
    }

    /**
     * Any owner that is not a MaxLengthFilter makes this cast throw ClassCastException.
     */
    @Override
    public final void invoke(Object owner) {
        ((MaxLengthFilter) owner).applyLabel(target, label);
    }
}
