/*
 * Shows a loading indicator while routing startup from an activity-scoped view model's state:
 * logged-out users go to the main destination, a biometric prompt runs when enabled and not yet
 * passed, a session refresh is requested, and only then does it navigate to a view-model-chosen
 * destination. Refresh events also route to the main destination. Both collectors are tied to the
 * view lifecycle and start in onViewCreated.
 */
package com.lornelix.core.ui.login.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavOptions
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import app.ui.binding.LogoProgressBinding as FragmentWelcomeBinding
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.layouts_tags_new.layouts.LayoutsHomeFragmentArgs
import com.lornelix.core.ui.login.isBiometricsEnabled
import com.lornelix.core.ui.login.promptBiometrics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WelcomeFragment : BindingFragment<FragmentWelcomeBinding>(FragmentWelcomeBinding::inflate) {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    val viewModel: WelcomeViewModel by activityViewModels()

    private fun collectState() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.state.collectLatest { state ->
            when {
                !state.isUserLoggedIn -> {
                    findNavController().navigate(MainNavDirections.actionGlobalMainFragment())
                }

                !state.biometricPassed && requireActivity().isBiometricsEnabled -> {
                    // A rejected prompt closes the whole activity rather than staying here.
                    promptBiometrics(binding.root) { confirmed ->
                        if (confirmed) viewModel.resetState()
                        else activity?.finish()
                    }
                }

                !state.isSessionRefreshed -> {
                    viewModel.refresh()
                }

                else -> {
                    navigateForward()
                }
            }
        }
    }

    fun collectLogoutEvent() = viewLifecycleOwner.lifecycleScope.launch {
        // Every emission navigates, whatever its value.
        viewModel.refreshEvents.collectLatest {
            findNavController().navigate(MainNavDirections.actionGlobalMainFragment())
        }
    }

    // Only the layouts home destination takes arguments from here.
    fun createArguments(destId: Int): Bundle? =
        if (destId == R.id.layoutsHomeFragment) LayoutsHomeFragmentArgs(nowLogIn = true).toBundle() else null

    fun navigateForward() {
        // A null label leaves the user on this screen.
        val destId = viewModel.getActionLabelResId() ?: return
        findNavController().navigate(
            destId,
            createArguments(destId),
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(R.id.main_nav_graph, true)
                .build(),
        )
        (activity as? MainActivity)?.onStartupFinished()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progress.setLoading(true)
        collectState()
        collectLogoutEvent()
    }
}
