package com.lornelix.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsArgs
import java.io.Serializable

/**
 * A collection of [NavDirections] for navigation into and out of the Archive screens
 */
class ArchiveDirections {

	/**
	 * Each function only builds the action object; nothing navigates until the returned NavDirections is
	 * used.
	 */
	companion object ArchiveActions {

		/**
		 * The default action
		 *
		 * @return [NavDirections] Used to navigate to a specific fragment
		 */
		fun defaultAction(): NavDirections {
			// Uses a raw resource id rather than an R.id constant, so renaming or regenerating
			// resources will not update it; MiscDirections uses R.id.action_default instead.
			return ActionOnlyNavDirections(R.id.action_default)
		}

		/**
		 * Navigates to [ArchiveListFragment], a generic archive list which takes an optional directory argument
		 *
		 * @param directory [String]? The directory argument
		 * @return [NavDirections] Used to navigate to [ArchiveListFragment]
		 */
		fun archiveList(directory: String? = null): NavDirections {
			return ActionToArchiveListFragment(directory)
		}

		/**
		 * Navigates to [NotesFragment]
		 *
		 * @param notes [String] The notes
		 * @return [NavDirections] Used to navigate to [NotesFragment]
		 */
		fun notes(notes: String): NavDirections {
			return ActionToNotesFragment(notes)
		}

		/**
		 * Navigates to [FileNameFragment]
		 *
		 * @param fileName [String] The filename
		 * @return [NavDirections] Used to navigate to [FileNameFragment]
		 */
		fun fileName(fileName: String): NavDirections {
			return ActionToFileNameFragment(fileName)
		}

		/**
		 * Navigates to the Dialog [AddCameraTagsDialogFragment]
		 *
		 * @param tags [Array] The tags
		 * @return [NavDirections] Used to navigate to the Dialog [AddCameraTagsDialogFragment]
		 */
		fun addCameraTags(tags: Array<String>): NavDirections {
			return ActionToAddCameraTagsDialogFragment(tags)
		}

		/**
		 * Navigates to [ArchiveDetailsFragment]
		 *
		 * @param detailsArgs [ArchiveDetailsArgs] The details args
		 * @return [NavDirections] Used to navigate to [ArchiveDetailsFragment]
		 */
		fun archiveDetails(detailsArgs: ArchiveDetailsArgs): NavDirections {
			return ActionToArchiveDetailsFragment(detailsArgs)
		}
	}

	/**
	 * Each action pairs a navigation id from O3() with the arguments from c(); the Bundle keys
	 * must match the argument names the destination reads.
	 */
	data class ActionToFileNameFragment(val fileName: String) : NavDirections {
		override val actionId: Int = R.id.actionToFileNameFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				putString("fileName", fileName)
			}
		}
	}

	data class ActionToNotesFragment(val notes: String) : NavDirections {
		override val actionId: Int = R.id.actionToNotesFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				putString("notes", notes)
			}
		}
	}

	data class ActionToAddCameraTagsDialogFragment(val tags: Array<String>) : NavDirections {
		override val actionId: Int = R.id.actionToAddCameraTagsDialogFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				// The array itself is passed to putStringArray; since tags is an Array, data class
				// equals and hashCode compare it by reference, not by content.
				putStringArray("tags", tags)
			}
		}
	}

	data class ActionToArchiveListFragment(val directory: String? = null) : NavDirections {
		override val actionId: Int = R.id.actionToArchiveListFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				// A null directory is still written, so the key "directory" is always present in
				// the Bundle, with a null value when no directory was given.
				putString("directory", directory)
			}
		}
	}

	data class ActionToArchiveDetailsFragment(val detailsArgs: ArchiveDetailsArgs) : NavDirections {
		override val actionId: Int = R.id.actionToArchiveDetailsFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				// Chooses the Bundle encoding from the declared type ArchiveDetailsArgs, not the
				// runtime object, so every instance takes the same branch. Parcelable is checked
				// before Serializable, so a type implementing both is always stored with
				// putParcelable under "detailsArgs".
				if (Parcelable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java)) {
					putParcelable("detailsArgs", detailsArgs as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java)) {
					putSerializable("detailsArgs", detailsArgs as Serializable)
				} else {
					// Thrown when the Bundle is built, not when the action is created, so a bad
					// args type surfaces only on navigation.
					throw UnsupportedOperationException(ArchiveDetailsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			}
		}
	}
}
