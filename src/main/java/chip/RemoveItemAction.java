/*
 * Zero-argument callback that removes one string from a Compose snapshot list. The list and string
 * are captured at construction, and the list reference is stored as given, so removals affect the
 * caller's list.
 */
package chip;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveItemAction implements Function0 {

    public final SnapshotStateList list;

    public final String item;

    public RemoveItemAction(SnapshotStateList snapshotStateList, String item) {
        this.list = snapshotStateList;
        this.item = item;
    }

    // Verwijder het item uit de SnapshotStateList.
    @Override
    public final Object invoke() {
        // Only the first element equal to item is dropped. If no element matches, the list stays
        // unchanged.
        this.list.remove(this.item);
        return Unit.INSTANCE;
    }
}
