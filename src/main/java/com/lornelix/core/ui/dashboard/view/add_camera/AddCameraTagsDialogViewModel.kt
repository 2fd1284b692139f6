package com.lornelix.core.ui.dashboard.view.add_camera

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AddCameraTagsDialogViewModel : ViewModel() {
  private val mutableTags = MutableStateFlow(listOf<String>())
  val tags = mutableTags.asStateFlow()

  /**
   * Appends [text] to the current list of tags.
   */
  fun addTag(text: String) {
    // update retries the lambda on concurrent change, so a new list is built each time instead of
    // mutating the current one.
    mutableTags.update { currentTags ->
      currentTags.toMutableList().apply {
        add(text)
      }
    }
  }

  /**
   * Stores [chips] only when no tags are set yet.
   */
  fun setTagsIfEmpty(chips: List<String>) {
    // Non-empty tags are kept, so re-seeding after recreation never overwrites tags the user
    // added.
    mutableTags.update { currentTags ->
      currentTags.ifEmpty { chips }
    }
  }
}
