/*
 * Hosts the bridge configurator screens: onCreate sets the layout, registers with the default
 * EventBus and builds a ConsoleManager from three of its views, which fragments then read through
 * the public field. The login fragment is added only on first creation. A Disconnected event,
 * delivered on the main thread, shows a toast and closes the activity. Unregistering in onDestroy
 * keeps the bus from holding a destroyed activity.
 */
package com.lornelix.core.bridge_configurator.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lornelix.core.R
import com.lornelix.core.bridge_configurator.BridgeConfiguratorEvent
import com.lornelix.core.bridge_configurator.ConsoleManager
import com.lornelix.core.view.ConfirmationView
import com.lornelix.core.view.InputDialogView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BridgeConfiguratorActivity : AppCompatActivity() {

    /**
     * Set in onCreate, before any fragment's onViewCreated runs, so fragments can read it there
     * without hitting an uninitialized lateinit.
     */
    lateinit var consoleManager: ConsoleManager

    /**
     * Non-null values are destroyed and reset to null by onBackPressed; a confirmation view is
     * checked before an input dialog view.
     */
    var inputDialogView: View? = null
    var confirmationView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bridge_configurator)
        EventBus.getDefault().register(this)

        consoleManager = ConsoleManager(
            this,
            findViewById(R.id.consoleTextView),
            findViewById(R.id.clearConsoleButton),
            findViewById(R.id.separatorGuideline)
        )

        // After recreation the fragment manager restores its fragments itself, so adding here
        // again would stack a second login fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.fragmentContainerView,
                LoginBridgeConfiguratorFragment()
            )
            .commit()

        Toast.makeText(
            this,
            getString(R.string.BridgeConnected),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationEvent(event: BridgeConfiguratorEvent) {
        // Every other event type is ignored here.
        when (event) {
            is BridgeConfiguratorEvent.Disconnected -> {
                Toast.makeText(
                    this,
                    getString(R.string.BridgeDisconnected),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }

            else -> {}
        }
    }

    // Open dialogs are closed first; only then does back leave the screen.
    override fun onBackPressed() {
        when {
            confirmationView != null -> {
                // Checked before the input dialog, so when both are open one back press removes
                // only the confirmation.
                ConfirmationView.destroy(this, confirmationView!!)
                confirmationView = null
            }

            inputDialogView != null -> {
                InputDialogView.destroy(this, inputDialogView!!)
                inputDialogView = null
            }

            else -> {
                super.onBackPressed()
            }
        }
    }
}
