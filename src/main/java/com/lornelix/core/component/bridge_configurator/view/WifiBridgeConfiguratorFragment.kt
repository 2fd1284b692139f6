/*
 * A Wi-Fi settings screen for the bridge that so far only wires up its toolbar. It creates a
 * BridgeManager from the host activity's console manager and routes the toolbar's back button to
 * the activity's back handling. Every other toolbar callback, and refresh, is empty, and the
 * CompositeDisposable gets no subscriptions here but is still disposed in onDestroy.
 */
package com.lornelix.core.component.bridge_configurator.view

import android.os.Bundle
import android.view.View
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.bridge_configurator.BridgeManager
import app.ui.binding.RecyclerScreenBinding2 as FragmentWifiBridgeConfiguratorBinding
import com.lornelix.core.ui.MainBindingFragment
import io.reactivex.disposables.CompositeDisposable

internal class WifiBridgeConfiguratorFragment :
    MainBindingFragment<FragmentWifiBridgeConfiguratorBinding>(FragmentWifiBridgeConfiguratorBinding::inflate),
    EenToolbar.Listener {

    lateinit var bridgeManager: BridgeManager
    private var disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException unless the host is BridgeConfiguratorActivity.
        val consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        bridgeManager = BridgeManager(debugConsole = consoleManager)

        binding.toolbar.listener = this
    }

    /**
     * Has an empty body.
     */
    fun refresh() {}

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    // region ToolbarListener back button handling
    override fun onBackClick() {
        // Goes through the activity so a screen opened from the menu with addToBackStack returns
        // to the menu.
        activity?.onBackPressed()
    }
    // endregion

    // region ToolbarListener callbacks not used
    override fun onTextButtonClick() {}
    override fun onCustomStartClick() {}
    override fun onSnapshotClick() {}
    fun onSearchClearClick() {}
    override fun onSearchFocusChanged(hasFocus: Boolean) {}
    override fun onSearchCancel() {}
    // endregion
}
