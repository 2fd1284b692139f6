/*
 * Edits the user's first name, last name and alternate e-mail. The fields are filled once from the
 * first non-null user of the view model, a progress view follows its loadingCount and a message
 * view shows its events. save compares the fields with that user and sends an update for each
 * field that differs.
 */
package com.lornelix.core.ui.profile.view.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lornelix.core.R
import com.lornelix.core.component.EenProgressView
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.text_field.EenConditionTextField
import com.lornelix.core.model.users.User
import com.lornelix.core.util.parcelable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Profile → Name: the user's first and last name and alternate e-mail; Save sends what changed.
 */
class ProfileDetailsFragment : Fragment(R.layout.profile_details) {

    private val viewModel: ProfileDetailsViewModel by viewModels()

    /**
     * requireView throws once the view is gone, so this is only called from the view's own
     * callbacks.
     */
    private fun field(id: Int): EenConditionTextField = requireView().findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user handed over in the "user" argument, null if absent, goes to the view model
        // before the fetch starts.
        viewModel.initUser(arguments?.parcelable<User>("user"))
        viewModel.fetchUser()
        view.findViewById<EenToolbar>(R.id.toolbar).listener = object : EenToolbar.Listener {
            override fun onBackClick() {
                findNavController().navigateUp()
            }

            override fun onTextButtonClick() = save()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The fields start from the first user known; later changes come from the user's typing.
            val user = viewModel.user.filterNotNull().first()
            field(R.id.first_name).text = user.firstName ?: ""
            field(R.id.last_name).text = user.lastName ?: ""
            field(R.id.alternate_email).text = user.contactDetails?.alternateEmail ?: ""
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A count rather than a flag, so the progress stays on while the count is above zero,
            // whichever requests raised it.
            viewModel.loadingCount.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                view.findViewById<EenProgressView>(R.id.progress).setLoading(it > 0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { event ->
                val message = view.findViewById<android.widget.TextView>(R.id.message)
                message.text = when (event) {
                    is ProfileDetailsViewModel.UiEvent.Success -> getString(event.id)
                    is ProfileDetailsViewModel.UiEvent.Fail -> getString(event.id)
                    is ProfileDetailsViewModel.UiEvent.Error -> getString(R.string.defaultError)
                }
            }
        }
    }

    private fun save() {
        // Nothing is sent until a user is loaded; each differing field gets its own update, so one
        // save may send up to three requests.
        val user = viewModel.user.value ?: return
        val first = field(R.id.first_name).text
        val last = field(R.id.last_name).text
        val alternate = field(R.id.alternate_email).text
        if (first != user.firstName) viewModel.updateFirstName(first)
        if (last != user.lastName) viewModel.updateLastName(last)
        // A missing alternate e-mail compares as empty, so an untouched empty field sends nothing.
        if (alternate != (user.contactDetails?.alternateEmail ?: "")) viewModel.updateAlternateEmail(alternate)
    }
}
