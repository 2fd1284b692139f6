/*
 * Wraps a DebugConsole and a StringBuilder as a Runnable. Both are fixed at construction, and run
 * has an empty body.
 */
package com.lornelix.core.component.bridge_configurator;

public final class BridgeLogRunnable implements Runnable {
    public final DebugConsole owner;
    public final StringBuilder log;

    public BridgeLogRunnable(DebugConsole debugConsole, StringBuilder sb) {
        this.owner = debugConsole;
        this.log = sb;
    }

    @Override
    public final void run() {}
}
