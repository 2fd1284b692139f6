/*
 * Lists every playback speed, marks the one passed in through navigation arguments, and returns
 * the user's choice to the previous screen. A tap on a row posts the chosen option as a fragment
 * result under REQUEST_KEY, with the option stored in the bundle under RESULT_KEY, and then
 * navigates up. The back button navigates up without posting a result, so a result listener hears
 * only about an actual selection.
 */
package com.lornelix.core.ui.history_browser.exports.playback_speed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.component.EenToolbar
import app.ui.binding.RecyclerToolbarBinding3 as FragmentSaveVideoPlaybackSpeedBinding
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.util.dpToPxInt
import decoration.SpacingItemDecoration

class PlaybackSpeedFragment : BindingFragment<FragmentSaveVideoPlaybackSpeedBinding>(FragmentSaveVideoPlaybackSpeedBinding::inflate), EenToolbar.ToolbarListener {

    private val navArgs by navArgs<PlaybackSpeedFragmentArgs>()

    companion object {

        /** The constant representing the key for the playback speed result. */
        const val RESULT_KEY = "playback_speed_result_key"
        const val REQUEST_KEY = "playback_speed_result_key"

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedPlaybackSpeedOption = navArgs?.selectedSpeed ?: PlaybackSpeedOption.X1
        binding.toolbar.setListener(this)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(top = 1.dpToPxInt()))
        binding.recyclerView.adapter =
            PlaybackSpeedAdapter(PlaybackSpeedOption.entries.map { it to (it == selectedPlaybackSpeedOption) }) { playbackSpeed ->
                setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to playbackSpeed))
                findNavController().navigateUp()
            }
    }

    override fun onBackClick() {
        findNavController().navigateUp()
    }

    /**
     * This screen does nothing in the remaining toolbar callbacks.
     */
    override fun onCustomStartClick() {}

    override fun onTextButtonClick() {}

    override fun onSnapshotClick() {}

    override fun onSearchFocusChanged(isFocused: Boolean) {}

    override fun onSearchCancel() {}

    override fun onSearchClearClick() {}

}
