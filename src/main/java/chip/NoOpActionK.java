/*
 * Function0 whose invoke has no side effects and returns Unit.INSTANCE. The int constructor
 * behaves like the default one.
 */
package chip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NoOpCallback implements Function0 {

    public NoOpCallback() {}

    // Lege actie.
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    // Het argument wordt genegeerd.
    public NoOpCallback(int ignored) {}
}
