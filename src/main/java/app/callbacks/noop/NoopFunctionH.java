/*
 * A Kotlin zero-argument callback that does nothing and returns Unit; both constructors are empty.
 */
package app.callbacks.noop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoopFunctionH implements Function0 {
	public NoopFunctionH() {}

	@Override
	public final Object invoke() {
		return Unit.INSTANCE;
	}

	public NoopFunctionH(int i) {}
}
