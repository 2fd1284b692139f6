/*
 * Lists every timezone ID that Joda-Time knows, marks the one passed in as the current choice, and
 * sends the user's pick back to the previous screen. The navigation argument supplies the current
 * ID. The adapter receives ID-to-flag pairs and calls onTimezoneSelected on a tap, which posts a
 * fragment result under the companion keys and then pops the back stack. The caller gets the pick
 * only if it listens on TIMEZONE_RESULT_KEY and reads TIMEZONE_RESULT_DATA_KEY.
 */
package com.lornelix.core.ui.history_browser.exports.timezone

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.util.dpToPxInt
import app.ui.binding.RecyclerToolbarBinding2 as FragmentSelectTimezoneBinding
import decoration.SpacingItemDecoration
import org.joda.time.DateTimeZone

internal class SelectTimezoneFragment : BindingFragment<FragmentSelectTimezoneBinding>(
    SelectTimezoneFragmentInflater
), EenToolbar.ToolbarListener {
    val args: SelectTimezoneFragmentArgs by navArgs<SelectTimezoneFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setListener(this)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                top = 1.dpToPxInt(),
            )
        )
        // Each available ID gets a flag that is true only when it exactly equals
        // args.selectedTimezone, so at most one row is marked. An argument that matches no ID
        // leaves every row unmarked.
        binding.recyclerView.adapter = TimezoneAdapter(DateTimeZone.getAvailableIDs().map {
            it to (it == args.selectedTimezone)
        }, ::onTimezoneSelected)

    }

    // Hands the chosen timezone back to the previous screen and closes this one.
    private fun onTimezoneSelected(timezone: String) {
        setFragmentResult(
            TIMEZONE_RESULT_KEY,
            bundleOf(TIMEZONE_RESULT_DATA_KEY to timezone)
        )
        findNavController().popBackStack()
    }

    /**
     * Back navigation pops without setting a result, so no pick reaches the caller.
     */
    override fun onBackClick() {
        findNavController().popBackStack()
    }

    companion object {
        const val TIMEZONE_RESULT_KEY = "timezone_result_key"
        const val TIMEZONE_RESULT_DATA_KEY = "timezone_result_data_key"
    }
}
