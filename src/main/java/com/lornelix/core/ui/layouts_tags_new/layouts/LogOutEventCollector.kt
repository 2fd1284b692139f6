/*
 * Handles a session revocation event by passing its arguments on as a fragment result, then
 * navigating to the log-out destination.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.lornelix.core.MainNavDirections
import com.lornelix.core.ui.login.view.RevokeSessionArgs
import kotlinx.coroutines.flow.FlowCollector

private class LogOutEventCollector(val fragment: LayoutsHomeFragment) :
    FlowCollector<RevokeSessionArgs> {
    override suspend fun emit(value: RevokeSessionArgs) {
        onRevokeSession(value)
    }

    private suspend fun onRevokeSession(args: RevokeSessionArgs) {
        with(fragment) {
            // The result is stored before navigation, so a listener registered for this key can
            // read the args from the bundle entry of the same name.
            setFragmentResult("revoke_session_key", bundleOf("revoke_session_key" to args))
            findNavController().navigate(MainNavDirections.actions.actionLogOut())
        }
    }
}
