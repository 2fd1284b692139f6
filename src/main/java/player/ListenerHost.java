/*
 * Contract for a type that accepts a TimerListener, which is declared non-null.
 */
package player;

import com.lornelix.player_sdk.functional.TimerListener;

public interface ListenerHost {

    void setListener(@androidx.annotation.NonNull TimerListener timerListener);
}
