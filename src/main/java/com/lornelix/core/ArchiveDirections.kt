package com.lornelix.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections as D0_2
import androidx.navigation.ActionOnlyNavDirections as a_2
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsArgs
import java.io.Serializable

/**
 * A collection of [D0_2] for navigation into and out of the Archive screens
 */
class ArchiveDirections {

	/**
	 * Each function only builds the action object; nothing navigates until the returned D0_2 is
	 * used.
	 */
	companion object ArchiveActions {

		/**
		 * The default action
		 *
		 * @return [D0_2] Used to navigate to a specific fragment
		 */
		fun defaultAction(): D0_2 {
			// Uses a raw resource id rather than an R.id constant, so renaming or regenerating
			// resources will not update it; MiscDirections uses R.id.action_default instead.
			return a_2(R.id.action_default)
		}

		/**
		 * Navigates to [ArchiveListFragment], a generic archive list which takes an optional directory argument
		 *
		 * @param directory [String]? The directory argument
		 * @return [D0_2] Used to navigate to [ArchiveListFragment]
		 */
		fun archiveList(directory: String? = null): D0_2 {
			return ActionToArchiveListFragment(directory)
		}

		/**
		 * Navigates to [NotesFragment]
		 *
		 * @param notes [String] The notes
		 * @return [D0_2] Used to navigate to [NotesFragment]
		 */
		fun notes(notes: String): D0_2 {
			return ActionToNotesFragment(notes)
		}

		/**
		 * Navigates to [FileNameFragment]
		 *
		 * @param fileName [String] The filename
		 * @return [D0_2] Used to navigate to [FileNameFragment]
		 */
		fun fileName(fileName: String): D0_2 {
			return ActionToFileNameFragment(fileName)
		}

		/**
		 * Navigates to the Dialog [AddCameraTagsDialogFragment]
		 *
		 * @param tags [Array] The tags
		 * @return [D0_2] Used to navigate to the Dialog [AddCameraTagsDialogFragment]
		 */
		fun addCameraTags(tags: Array<String>): D0_2 {
			return ActionToAddCameraTagsDialogFragment(tags)
		}

		/**
		 * Navigates to [ArchiveDetailsFragment]
		 *
		 * @param detailsArgs [ArchiveDetailsArgs] The details args
		 * @return [D0_2] Used to navigate to [ArchiveDetailsFragment]
		 */
		fun archiveDetails(detailsArgs: ArchiveDetailsArgs): D0_2 {
			return ActionToArchiveDetailsFragment(detailsArgs)
		}
	}

	/**
	 * Each action pairs a navigation id from O3() with the arguments from c(); the Bundle keys
	 * must match the argument names the destination reads.
	 */
	data class ActionToFileNameFragment(val fileName: String) : D0_2 {
		override val actionId: Int = R.id.actionToFileNameFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				putString("fileName", fileName)
			}
		}
	}

	data class ActionToNotesFragment(val notes: String) : D0_2 {
		override val actionId: Int = R.id.actionToNotesFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				putString("notes", notes)
			}
		}
	}

	data class ActionToAddCameraTagsDialogFragment(val tags: Array<String>) : D0_2 {
		override val actionId: Int = R.id.actionToAddCameraTagsDialogFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				// The array itself is passed to putStringArray; since tags is an Array, data class
				// equals and hashCode compare it by reference, not by content.
				putStringArray("tags", tags)
			}
		}
	}

	data class ActionToArchiveListFragment(val directory: String? = null) : D0_2 {
		override val actionId: Int = R.id.actionToArchiveListFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				// A null directory is still written, so the key "directory" is always present in
				// the Bundle, with a null value when no directory was given.
				putString("directory", directory)
			}
		}
	}

	data class ActionToArchiveDetailsFragment(val detailsArgs: ArchiveDetailsArgs) : D0_2 {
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
