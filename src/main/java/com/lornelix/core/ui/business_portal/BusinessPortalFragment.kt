/*
 * Shows the business portal in the main screen's browser view, with a toolbar and reseller bottom
 * navigation. On view creation it wires the toolbar and navigation, then posts setupPortal.
 * setupPortal loads the view model's URL and cookies and routes the browser's file chooser intents
 * through an activity result launcher. Each result comes back through deliverFileChooserResult to
 * the browser. Toolbar callbacks do nothing on this screen.
 */
package com.lornelix.core.ui.business_portal

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.navigation.NavigationItem
import com.lornelix.core.component.navigation.setupResellerNavigation
import app.ui.binding.MainScreenBinding as FragmentBusinessPortalBinding
import com.lornelix.core.ui.BindingFragment

/**
 * A fragment that displays the business portal.
 */
class BusinessPortalFragment : BindingFragment<FragmentBusinessPortalBinding>(FragmentBusinessPortalBinding::inflate), EenToolbar.ToolbarListener {

    private val viewModel: BusinessPortalViewModel by viewModels()

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being constructed, before it reaches STARTED, which AndroidX requires for
     * registerForActivityResult.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        deliverFileChooserResult(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setListener(this)

        // Set up the navigation
        binding.bottomNavigation.setupResellerNavigation(NavigationItem.BusinessPortal::class)

        // Loads the portal and hands file chooser intents to the launcher
        view.post {
            // Posting defers loading to a later pass of the main thread's message queue, after
            // onViewCreated has returned.
            setupPortal()
        }
    }

    private fun setupPortal() {
        binding.browser.loadUrl(
            url = viewModel.getBusinessPortalUrl(),
            cookies = viewModel.getCookies()
        )
        // Hands the browser a callback that launches its chooser intent through the registered
        // launcher, so the result comes back to deliverFileChooserResult.
        binding.browser.fileChooserLauncher = { intent ->
            fileChooserLauncher.launch(intent)
        }
    }

    private fun deliverFileChooserResult(result: ActivityResult) {
        // result.data is a nullable Intent, for example when the chooser is cancelled, and it is
        // passed on to the browser together with the result code.
        binding.browser.onFileChooserResult(
            resultCode = result.resultCode,
            intent = result.data
        )
    }

    /**
     * This and the remaining toolbar callbacks are empty implementations.
     */
    override fun onSearchFocusChanged(hasFocus: Boolean) = Unit

    override fun onSearchCancel() = Unit

    override fun onSearchClearClick() = Unit

    override fun onBackClick() = Unit

    override fun onCustomStartClick() = Unit

    override fun onTextButtonClick() = Unit

    override fun onSnapshotClick() = Unit
}
