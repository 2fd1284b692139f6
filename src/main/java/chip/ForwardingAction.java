/*
 * Zero-argument function whose invoke hands back whatever ChipBoxContent.createInputState returns
 * on each call.
 */
package chip;

import kotlin.jvm.functions.Function0;

public final class ForwardingAction implements Function0 {

    public ForwardingAction() {}

    @Override
    public final Object invoke() {
        return ChipBoxContent.createInputState();
    }

    // Het argument wordt genegeerd.
    public ForwardingAction(int ignored) {}
}
