/*
 * Lists the session user's profile in rows and lets the user open its screens or change a setting
 * in place. Click handlers read the view model's state at the moment of the click, then either
 * navigate with what it holds or call the view model's setters. render redraws the rows from each
 * new state. Errors from the view model show under the name row until a state with a user redraws
 * it. A support PIN chosen in SupportPinFragment comes back as a fragment result.
 */
package com.lornelix.core.ui.profile.view.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.row.EenTextRow
import com.lornelix.core.model.users.TimeSettings
import com.lornelix.core.ui.profile.view.support_pin.SupportPinFragment
import com.lornelix.core.use_case.email.CreateSupportEmailUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone

/**
 * More → Profile: the session user's details, sign-in and security, time settings, notifications
 * and support. Rows open the profile's screens (ProfileHomeDirections) or change a setting at once.
 */
class ProfileFragment : Fragment(R.layout.profile_home) {

    private val viewModel: ProfileViewModel by viewModels()

    private fun row(id: Int): EenTextRow = requireView().findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EenToolbar>(R.id.toolbar).listener = object : EenToolbar.Listener {
            override fun onBackClick() = onToolbarClick()
        }
        // The result bundle carries the PIN under the same key as the request; a bundle without it
        // changes nothing.
        parentFragmentManager.setFragmentResultListener(SupportPinFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            result.getString(SupportPinFragment.RESULT_KEY)?.let(viewModel::setSupportPin)
        }
        val nav = findNavController()
        // A function rather than a value, so each click reads the state as it is then, not as it
        // was when the view was created.
        val state = { viewModel.state.value }
        row(R.id.profile_name).setOnClickListener {
            // Before the details load this row does nothing.
            state().details?.let { nav.navigate(ProfileHomeDirections.actionProfileDetailsFragment(it.user)) }
        }
        row(R.id.profile_email).setOnClickListener {
            nav.navigate(R.id.action_accountFragment_to_changeEmailFragment, bundleOf("currentEmail" to (state().details?.user?.email ?: "")))
        }
        row(R.id.profile_password).setOnClickListener {
            nav.navigate(ProfileHomeDirections.actionPasswordFragment(state().details?.account?.passwordManagementRules))
        }
        row(R.id.profile_two_factor).setOnClickListener { nav.navigate(R.id.action_accountFragment_to_twoFactorAuthFragment) }
        row(R.id.profile_support_pin).setOnClickListener {
            nav.navigate(ProfileHomeDirections.actionSupportPinFragment(state().details?.user?.support?.pin))
        }
        row(R.id.profile_time_zone).setOnClickListener {
            // The dialog lists this sorted list and hands back a position in it, so zones[it] is
            // the zone that was tapped.
            val zones = DateTimeZone.getAvailableIDs().sorted()
            choose(R.string.profile_time_zone, zones) { viewModel.setTimeZone(zones[it]) }
        }
        row(R.id.profile_time_format).setOnClickListener {
            val formats = TimeSettings.Format.entries
            choose(R.string.profile_time_format, formats.map { getString(it.displayValueRes) }) { viewModel.setTimeFormat(formats[it]) }
        }
        row(R.id.profile_milliseconds).setOnClickListener {
            // Sends the opposite of what is shown: null or false sends true, true sends false.
            viewModel.setShowMilliseconds(state().details?.user?.timeSettings?.showMilliseconds != true)
        }
        row(R.id.profile_push).setOnClickListener {
            viewModel.setNotifications(push = state().notificationSettings.push?.enabled != true)
        }
        row(R.id.profile_email_notifications).setOnClickListener {
            viewModel.setNotifications(email = state().notificationSettings.email?.enabled != true)
        }
        row(R.id.profile_support).setOnClickListener { writeToSupport() }
        // Back from one of its screens (the view model outlives the view): what they saved shows.
        if (viewModel.state.value.details != null) refreshProfile()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest(::render)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errors.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                // render clears this subheader with the next state that has a user.
                row(R.id.profile_name).setSubHeader(getString(R.string.profile_load_error))
            }
        }
    }

    private fun render(state: ProfileViewModel.State) {
        // Without a user no row is touched, so rows keep whatever they last showed.
        val user = state.details?.user ?: return
        // Missing parts are dropped, not shown as blanks: a first name with a null last name gives
        // the first name alone.
        row(R.id.profile_name).setValue(listOfNotNull(user.firstName, user.lastName).joinToString(" "))
        row(R.id.profile_name).setSubHeader(null)
        row(R.id.profile_email).setValue(user.email)
        row(R.id.profile_support_pin).setValue(user.support?.pin ?: getString(R.string.profile_not_set))
        row(R.id.profile_time_zone).setValue(user.timeZone?.timeZone)
        row(R.id.profile_time_format).setValue(user.timeSettings?.format?.let { getString(it.displayValueRes) })
        row(R.id.profile_milliseconds).setValue(onOff(user.timeSettings?.showMilliseconds))
        row(R.id.profile_push).setValue(onOff(state.notificationSettings.push?.enabled))
        row(R.id.profile_email_notifications).setValue(onOff(state.notificationSettings.email?.enabled))
    }

    /**
     * Unknown (null) reads as off, matching the toggles, which also treat null as off.
     */
    private fun onOff(on: Boolean?) = getString(if (on == true) R.string.profile_on else R.string.profile_off)

    private fun choose(title: Int, items: List<String>, onChosen: (Int) -> Unit) {
        AlertDialog.Builder(requireContext()).setTitle(title)
            .setItems(items.toTypedArray()) { _, which -> onChosen(which) }
            .show()
    }

    /** Opens the user's mail app with the support report filled in. */
    private fun writeToSupport() = viewLifecycleOwner.lifecycleScope.launch {
        val recipient = viewModel.state.value.details?.account?.brandingInfo?.supportEmail
        val mail = CreateSupportEmailUseCase().createSupportEmail(getString(R.string.app_name), recipient)
        // With no support address the URI is just the mailto scheme with no recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (mail.supportEmail ?: "")))
            .putExtra(Intent.EXTRA_SUBJECT, mail.subject)
            .putExtra(Intent.EXTRA_TEXT, mail.body)
        // The chooser lets the user pick among the apps that handle the mailto intent.
        startActivity(Intent.createChooser(intent, getString(R.string.profile_contact_support)))
    }

    fun refreshProfile() {
        viewModel.reload()
    }

    fun onToolbarClick() {
        findNavController().navigateUp()
    }
}
