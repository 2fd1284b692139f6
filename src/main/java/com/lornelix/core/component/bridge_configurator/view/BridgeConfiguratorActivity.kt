/*
 * Hosts the bridge configurator screens. It inflates the console layout, builds the DebugConsole
 * that the fragments read through consoleManager, and adds the login fragment as the first screen.
 * While in the foreground it registers itself as configuratorActivity on the application's bridge
 * manager, and it clears that field again on pause and on destroy.
 */
package com.lornelix.core.component.bridge_configurator.view

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.lornelix.core.AppCoordinator
import com.lornelix.core.R
import com.lornelix.core.component.bridge_configurator.DebugConsole
import app.ui.binding.ConsoleBinding

class BridgeConfiguratorActivity : AppCompatActivity() {

    /**
     * Public so that fragments can cast their activity and pass this console to their own
     * BridgeManager; it is assigned in onCreate before the login fragment is added.
     */
    lateinit var consoleManager: DebugConsole

    private lateinit var binding: ConsoleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConsoleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        consoleManager = DebugConsole(this, binding.consoleText, binding.consoleClearButton, binding.separatorGuideline)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and adding another would stack a second login form.
        if (savedInstanceState == null) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, LoginBridgeConfiguratorFragment())
            transaction.commit()
        }
        Toast.makeText(this, getString(R.string.session_console_message), Toast.LENGTH_SHORT).show()
        // onResume, onPause and onDestroy read this field, and they all run after onCreate, so the
        // lateinit value is set by then.
        application = applicationContext as AppCoordinator
    }

    private lateinit var application: AppCoordinator

    override fun onDestroy() {
        super.onDestroy()
        application.getBridgeManager().configuratorActivity = null
    }

    override fun onPause() {
        super.onPause()
        application.getBridgeManager().configuratorActivity = null
    }

    override fun onResume() {
        super.onResume()
        application.getBridgeManager().configuratorActivity = this
    }
}
