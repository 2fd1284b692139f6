/*
 * Shows the Wi-Fi configurator header with a title and a back control that defers to the
 * activity's back handling. When the view is created, it builds a BridgeManager from the host
 * activity's console manager. It also keeps a PersonalityViewModel and a CompositeDisposable, and
 * clears the composite in onDestroy.
 */
package com.lornelix.core.bridge_configurator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lornelix.core.R
import com.lornelix.core.bridge_configurator.BridgeManager
import com.lornelix.core.bridge_configurator.viewmodel.PersonalityViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_wifi_bridge_configurator.view.*

class WifiBridgeConfiguratorFragment : Fragment() {

    private lateinit var bridgeManager: BridgeManager
    private val viewModel: PersonalityViewModel by viewModels()
    private var compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wifi_bridge_configurator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a BridgeConfiguratorActivity, or the cast throws.
        bridgeManager = BridgeManager(consoleManager = (activity as BridgeConfiguratorActivity).getConsoleManager())

        configureHeader()
    }

    // Subscriptions are disposed only when the fragment itself is destroyed, not when its view is.
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    // Must run after the view is inflated, since requireView() throws before that.
    private fun configureHeader() {
        requireView().titleTextView.text = getString(R.string.WiFiConfigurator)

        requireView().backLinearLayout.visibility = View.VISIBLE
        requireView().backLinearLayout.setOnClickListener {
            activity?.onBackPressed()
        }
    }
}
