/*
 * Shows the details of an archive entry from its navigation arguments, and lets the user edit its
 * name, tags and notes on other screens when the ViewModel allows editing. When the view is
 * created, the ViewModel is filled from the arguments once, and then each bind method fills one
 * row. Rows prefer ViewModel state over the arguments, so edits survive recreation. Edit screens
 * reply through fragment result listeners, which update both the ViewModel and the row text. The
 * toolbar back button and the system back press both call returnResult, which hands the current
 * state back and navigates up.
 */
package com.lornelix.core.ui.files.archive.details

import snackbar.BaseSnackbar
import snackbar.ErrorSnackbar
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import app.ui.binding.FileDetailsBinding2 as FragmentArchiveDetailsBinding
import com.lornelix.core.model.file.MimeType
import com.lornelix.core.ui.MainBindingFragment
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class ArchiveDetailsFragment : MainBindingFragment<FragmentArchiveDetailsBinding>(FragmentArchiveDetailsBinding::inflate) {
  companion object {
    const val RESULT_KEY = "archive_details_result"
    const val RESULT_DATA_KEY = "archive_details_result_data"
  }

  /**
   * The navArgs delegate is declared inside lazy, so the arguments are read on first use rather
   * than when the fragment is constructed.
   */
  private val args: ArchiveDetailsArgs by lazy {
    val navArgs: ArchiveDetailsFragmentArgs by navArgs()
    navArgs.detailsArgs
  }
  private val viewModel: ArchiveDetailsViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    registerBackCallback()
    // This must run before setupToolbar, because the name and tags rows read viewModel.state and
    // would otherwise show empty values on first open.
    loadArgsIntoViewModel()
    setupToolbar()
    collectErrorMessage()
  }

  private fun setupToolbar() = with(binding) {
    toolbar.setListener(object : EenToolbar.ToolbarListener {
      override fun onBackClick() {
        returnResult()
      }
    })
    // name may be updated in another screen, so we need to get it from the ViewModel
    toolbar.headerText = viewModel.state.value.name ?: args.name ?: ""
    folderNameRow.setValue(args.directory)
    bindNameRow()
    bindExportTypeRow()
    bindDescriptionRow()
    bindDateRow()
    bindLinkRow()
    bindNotesRow()
    bindTagsRow()
  }

  private fun bindDateRow() = with(binding) {
    // duration
    durationRow.isVisible = args.mimeType != MimeType.DIRECTORY

    // start/end time
    val startTimestamp = args.startTimestamp
    val endTimestamp = args.endTimestamp
    // The duration is set only when both timestamps are present; otherwise the row stays visible
    // for files but keeps its default value. Joda's DateTime(String) parses the ISO text and
    // throws on text it cannot parse.
    if (!startTimestamp.isNullOrBlank() && !endTimestamp.isNullOrBlank()) {
      val duration = viewModel.formatDuration(
        start = DateTime(startTimestamp),
        end = DateTime(endTimestamp)
      )
      durationRow.setValue(duration)
    }
  }

  private fun bindNameRow() = with(binding) {
    val mimeType = args.mimeType
    val isFile = mimeType != MimeType.DIRECTORY
    fileNameRow.setHeader(getString(if (isFile) R.string.FileName else R.string.FolderName))

    // name may be updated in another screen, so we need to get it from the ViewModel
    val nameSubHeader = viewModel.state.value.name ?: args.name
    fileNameRow.setSubHeader(nameSubHeader)

    // the name row only opens the editor when the archive can be edited
    if (viewModel.canEditArchive()) {
      fileNameRow.setOnClickListener {
        val name = viewModel.state.value.name
        val navAction = ArchiveDetailsDirections.actionWithFileName(name.orEmpty())
        findNavController().navigate(navAction)
      }
    } else {
      // A read-only archive gets no click listener, and its header icon is cleared.
      fileNameRow.setHeaderIconResource(null)
    }

    // This listener is registered even when editing is off. A missing or blank name is rejected
    // with an error snackbar, leaving the state unchanged. A valid name updates both the row and
    // the toolbar, because both display it.
    setFragmentResultListener("file_name_result_key") { _, bundle ->
      val name = bundle.getString("file_name_result_data_key")
        ?.takeIf { it.isNotBlank() }
      if (name != null) {
        viewModel.updateName(name)
        binding.fileNameRow.setSubHeader(name)
        binding.toolbar.headerText = name
      } else {
        ErrorSnackbar(binding.root, message = getString(R.string.LabelInvalidName)).show()
      }
    }
  }

  private fun bindTagsRow() = with(binding) {
    tagsRow.isVisible = viewModel.canEditArchive()
    val tags = viewModel.state.value.tags
    // joinToString uses ", " as the separator, so ["a", "b"] shows as "a, b". A non-null tagsText,
    // applied next, overrides this text.
    if (!tags.isNullOrEmpty()) {
      tagsRow.setValue(tags.joinToString())
    }

    val tagsText = viewModel.tagsText
    if (tagsText != null) {
      binding.tagsRow.setValue(tagsText)
    }

    // The result key doubles as the bundle key, so the tags must be stored under "tags_key". An
    // empty list joins to "", which shows the add-tags placeholder.
    setFragmentResultListener("tags_key") { key, bundle ->
      val updatedTags = bundle.getStringArray(key)?.toList()
      if (updatedTags != null) {
        viewModel.updateTags(updatedTags)
        val updatedText = updatedTags.joinToString().ifBlank { getString(R.string.OptionalAddTags) }
        binding.tagsRow.setValue(updatedText)
      }
    }

    tagsRow.setOnClickListener {
      val tags = viewModel.state.value.tags
      val navAction = ArchiveDetailsDirections.actionWithTags(tags?.toTypedArray() ?: emptyArray())
      findNavController().navigate(navAction)
    }
  }

  private fun bindNotesRow() = with(binding) {
    notesRow.isVisible = viewModel.canEditArchive()
    val notes = viewModel.notes
    if (notes != null) {
      notesRow.setValue(notes)
    }

    setFragmentResultListener("notes_result_key") { _, bundle ->
      val updatedNotes = bundle.getString("notes_result_data_key")
      if (updatedNotes != null) {
        viewModel.updateNotes(updatedNotes)
        // If the stored notes are null, this expression is null and the row receives null.
        val updatedText = updatedNotes.ifBlank {
          // fall back to the stored notes, or the placeholder when those are blank too
          viewModel.state.value.notes?.ifBlank {
            getString(R.string.OptionalAddNotes)
          }
        }
        binding.notesRow.setValue(updatedText)
      }
    }

    notesRow.setOnClickListener {
      val notes = viewModel.state.value.notes
      val navAction = ArchiveDetailsDirections.actionWithNotes(notes.orEmpty())
      findNavController().navigate(navAction)
    }
  }

  private fun registerBackCallback() {
    // The callback is bound to the view lifecycle, so it is removed when the view is destroyed and
    // is not registered twice on recreation. The view's dispatcher is the dialog's in the Archive dialog.
    requireView().findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
      returnResult()
    }
  }

  private fun bindDescriptionRow() = with(binding) {
    // Size, type and duration are hidden for directories.
    sizeRow.isVisible = args.mimeType != MimeType.DIRECTORY
    sizeRow.setValue(args.bytesInReadableFormat)
  }

  private fun bindExportTypeRow() = with(binding) {
    typeRow.isVisible = args.mimeType != MimeType.DIRECTORY
    typeRow.setValue(args.type?.value)
  }

  private fun bindLinkRow() = with(binding) {
    // The created row is shown only when a formatted timestamp exists.
    createRow.isVisible = args.userFormattedCreateTimestamp != null
    createRow.setValue(args.userFormattedCreateTimestamp)
  }

  private fun collectErrorMessage() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection pauses below STARTED and restarts on the next start, so snackbars are shown
      // only while the view is visible.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.messages.collect { message ->
          BaseSnackbar(
            binding.root,
            config = BaseSnackbar.Config(message = { getString(message) }, duration = -1)
          ).show()
        }
      }
    }
  }

  private fun loadArgsIntoViewModel() {
    // don't overwrite ViewModel state that has already been set
    if (!viewModel.hasFileId()) {
      args.fileId?.let { viewModel.setFileId(it) }
      args.name?.let { viewModel.setName(it) }
      args.notes?.let { viewModel.setNotes(it) }
      args.tags?.let { viewModel.setTags(it) }
    }
  }

  /**
   * Returns the result to the calling fragment with the current state of the ViewModel
   */
  private fun returnResult() {
    // This is a snapshot of the state at the moment of return, including any edits made on this
    // screen.
    val resultData = viewModel.state.value
    // The result goes to the activity's fragment manager, so the receiver must listen on that
    // manager. It is set before navigateUp so the result is waiting when the previous screen
    // resumes.
    requireActivity().supportFragmentManager.setFragmentResult(
      RESULT_KEY,
      bundleOf(RESULT_DATA_KEY to resultData)
    )
    findNavController().navigateUp()
  }
}
