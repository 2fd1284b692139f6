/*
 * One-argument function that casts its input to DewarpRequest and returns PlayerSession.dewarp's
 * result for it. A non-null input of any other type throws ClassCastException.
 */
package player;

import com.lornelix.player_sdk.PlayerSession;

import kotlin.jvm.functions.Function1;

public final class ForwardingMapper implements Function1 {

    public ForwardingMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return PlayerSession.dewarp((DewarpRequest) obj);
    }

    // Het argument wordt genegeerd.
    public ForwardingMapper(int ignored) {}
}
