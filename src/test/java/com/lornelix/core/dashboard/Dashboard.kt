package com.lornelix.core.dashboard

import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertNull
import stub.server.StubServer

/** Ada on the devices dashboard (the More sheet's Dashboard action), on its [page] ("Bridges", "Switches") if given. */
internal fun openDashboard(server: StubServer, page: String? = null): MainActivity {
    val activity = SignedIn.onMain(server, MainNavDirections.actionToDownloadsHome())
    Screen.settle(500)
    if (page != null) {
        Screen.tap(activity, page, false)
        Screen.settle(2000)
    }
    return activity
}

/** The seed's Dock bridge's settings, opened from its long-press menu on the dashboard's Bridges page. */
internal fun openDockBridgeSettings(server: StubServer): MainActivity {
    val activity = openDashboard(server, "Bridges")
    Screen.tap(activity, "Dock bridge", true)
    Screen.settle(500)
    assertNull(Screen.tap(activity, "Bridge settings", false))
    Screen.settle(2000)
    return activity
}
