/*
 * Forwards a long press on a bridge item to the adapter's dispatchBridgeLongClick, passing the
 * bridge captured at construction and the pressed view.
 */
package com.lornelix.core.ui.dashboard.home;

import android.view.View;

import com.lornelix.core.model.device.bridge.Bridge;

public final class BridgeLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        host.dispatchBridgeLongClick(bridge, view);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public BridgeLongClickListener(BridgeListAdapter host, Bridge bridge) {
        super();
        this.host = host;
        this.bridge = bridge;
    }

    public final BridgeListAdapter host;

    public final Bridge bridge;
}
