package chip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 whose invoke does nothing; usable wherever a callback is required.
 */
final class NoOpAction implements Function0 {

    public NoOpAction() {}

    // Lege actie.
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    // Het argument wordt genegeerd.
    public NoOpAction(int ignored) {}
}
