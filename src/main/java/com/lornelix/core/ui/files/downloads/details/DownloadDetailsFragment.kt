/*
 * Shows the details of one download from its navigation arguments, lets the user edit its notes
 * and tags on separate screens, and hands the edited state back on leaving. On view creation the
 * fragment registers the back handler, seeds the view model from the arguments, fills the rows and
 * starts showing view-model messages. The notes and tags rows navigate to editors whose answers
 * come back through fragment result listeners. Each answer updates both the view model and the
 * row. Leaving by system back or the toolbar back button puts the view model's whole state under
 * RESULT_KEY on the activity's fragment manager and pops the back stack.
 */
package com.lornelix.core.ui.files.downloads.details

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.FileDetailsBinding as FragmentDownloadDetailsNewBinding
import com.lornelix.core.ui.MainBindingFragment
import com.lornelix.core.util.copyToClipboard
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import snackbar.BaseSnackbar

@Suppress("TooManyFunctions")
class DownloadDetailsFragment : MainBindingFragment<FragmentDownloadDetailsNewBinding>(
    FragmentDownloadDetailsNewBinding::inflate
) {

    /**
     * The navArgs delegate is declared inside lazy, so the fragment's arguments are read on first
     * access rather than at construction.
     */
    private val args: DownloadDetailsArgs by lazy {
        val fragmentArgs: DownloadDetailsFragmentArgs by navArgs()
        fragmentArgs.detailsArgs
    }
    private val viewModel: DownloadDetailsViewModel by viewModels()

    /**
     * initViewModel must run before bindViews, because bindNotes and bindTags read their first
     * values from the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackHandler()
        initViewModel()
        bindViews()
        collectErrorMessages()
    }

    private fun registerBackHandler() {
        // Bound to the view lifecycle so the callback is removed when the view is destroyed and is
        // not registered twice when the view is recreated. The view's dispatcher is the dialog's in the Downloads dialog.
        requireView().findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner
        ) { returnResult() }
    }

    private fun initViewModel() {
        // Seeding is skipped once the view model holds a download id, so notes and tags edited
        // earlier are not replaced by the original arguments when the view is recreated.
        if (!viewModel.hasDownloadId()) {
            args.downloadId?.let(viewModel::setDownloadId)
            args.notes?.let(viewModel::setNotes)
            args.tags?.let(viewModel::setTags)
        }
    }

    private fun bindViews() = with(binding) {
        toolbar.setListener(ToolbarListener())
        // orEmpty keeps a missing name from reaching the header as null.
        toolbar.headerText = args.name.orEmpty()

        sizeRow.setValue(args.bytesInReadableFormat)
        fileNameRow.setValue(args.name)

        typeRow.setValue(args.type?.value)
        folderNameRow.setValue(args.directory)

        bindDateRange()
        bindLabelRow()
        bindOptionalRow()
        bindNotes()
        bindTags()
        bindMd5Row()
    }

    private fun bindDateRange() {
        // Both timestamps are needed to show a duration
        if (args.startTimestamp.isNullOrBlank() || args.endTimestamp.isNullOrBlank()) {
            return
        }

        // Joda parses each string in its constructor, and a non-blank string it cannot parse makes
        // this throw.
        binding.durationRow.setValue(viewModel.formatDuration(
            DateTime(args.startTimestamp),
            DateTime(args.endTimestamp)
        ))
    }

    ///
    /// Dynamic rows
    ///

    fun bindMd5Row() = with(binding.md5Row) {
        // A null or blank checksum hides the row, though its value and click listener are still
        // set.
        visibility = if (!args.md5.isNullOrBlank()) View.VISIBLE else View.GONE
        setValue(args.md5)
        setOnClickListener {
            // The snackbar is shown from the copy callback, after the copy has run.
            copyToClipboard(MD5_KEY, args.md5) {
                BaseSnackbar(
                    view = binding.root,
                    config = BaseSnackbar.Config(
                        message = { getString(R.string.copied) },
                        duration = -1
                    )
                ).show()
            }
        }
    }

    private fun bindOptionalRow() = with(binding.createRow) {
        // Only null hides this row; a blank string leaves it visible.
        visibility = if (args.userFormattedCreateTimestamp != null) View.VISIBLE else View.GONE
        setValue(args.userFormattedCreateTimestamp)
    }

    fun bindLabelRow() = with(binding.expireRow) {
        visibility = if (args.expireTimestamp != null) View.VISIBLE else View.GONE
        setValue(args.expireTimestamp)
    }

    private fun bindNotes() {
        binding.notesRow.also {
            // When the view model has no notes, the row keeps whatever value its layout gave it.
            viewModel.getNotes()?.let(binding.notesRow::setValue)

            // A blank result falls back to the notes now in the view model state, then to the
            // add-note hint if those are blank too. If the state's notes are null, null is passed.
            setFragmentResultListener("notes_result_key") { _, bundle ->
                bundle.getString("notes_result_data_key")
                    ?.let { notes ->
                        viewModel.updateNotes(notes)

                        // If user didn't provide any notes, they'll see placeholder/hint
                        binding.notesRow.setValue(
                            notes.ifBlank { viewModel.state.value.notes }
                                ?.ifBlank { getString(R.string.add_optional_note) }
                        )
                    }
            }

            // The editor is opened with the current notes, or an empty string, so it starts from
            // what is shown.
            it.setOnClickListener {
                findNavController().navigate(
                    DownloadDetailsFragmentDirections.actionWithNotes(viewModel.state.value.notes.orEmpty())
                )
            }
        }
    }

    private fun bindTags() {
        binding.tagsRow.also {
            viewModel.getTagsText()?.let(binding.tagsRow::setValue)

            // The request key doubles as the bundle key for the returned string array.
            setFragmentResultListener("tags_key") { key, bundle ->
                bundle.getStringArray(key)
                    ?.let { array ->
                        val tags = array.toList()

                        viewModel.updateTags(tags)

                        // For example, ["work", "video"] shows as "work, video", and an empty
                        // array shows the no-entry text.
                        binding.tagsRow.setValue(
                            tags.joinToString().ifBlank {
                                getString(R.string.download_no_entry_available)
                            }
                        )
                    }
            }

            it.setOnClickListener {
                // Current tags are passed as an array, empty when none are set.
                findNavController().navigate(
                    DownloadDetailsFragmentDirections.actionWithTags(viewModel.state.value.tags.orEmpty().toTypedArray())
                )
            }
        }
    }

    ///
    /// Click handlers / listener
    ///

    private fun returnResult() {
        // The result goes to the activity's fragment manager, so only a listener registered there
        // receives it. It is set before popping so it is already stored when the previous screen
        // resumes.
        requireActivity().supportFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_DATA_KEY to viewModel.state.value)
        )
        findNavController().popBackStack()
    }

    /**
     * Back is the only toolbar event this screen acts on; every other callback does nothing.
     */
    inner class ToolbarListener : EenToolbar.ToolbarListener {
        override fun onTextButtonClick() = Unit
        override fun onSearchClearClick() = Unit
        override fun onSearchFocusChanged(focused: Boolean) = Unit
        override fun onSearchCancel() = Unit
        override fun onSnapshotClick() = Unit
        override fun onCustomStartClick() = Unit
        override fun onBackClick() = returnResult()
    }

    ///
    /// Error messaging
    ///

    private fun collectErrorMessages() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Messages are collected only while the view is at least started, and collection
            // restarts each time it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect { messageRes ->
                    BaseSnackbar(
                        view = binding.root,
                        config = BaseSnackbar.Config(
                            message = { getString(messageRes) },
                            duration = -1
                        )
                    ).show()
                }
            }
        }

    companion object {
        /**
         * Passed to copyToClipboard together with the checksum text.
         */
        const val MD5_KEY = "md5_key"

        /**
         * Callers listen on the activity's fragment manager under this key and read the state from
         * RESULT_DATA_KEY.
         */
        const val RESULT_KEY = "download_details_result"
        const val RESULT_DATA_KEY = "download_details_result_data"
    }
}
