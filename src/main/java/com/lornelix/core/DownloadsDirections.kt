package com.lornelix.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.ui.files.downloads.details.DownloadDetailsArgs
import java.io.Serializable

/**
 * A collection of [NavDirections] for navigation into and out of the Downloads screens
 */
class DownloadsDirections {

	companion object DownloadsActions {

		/**
		 * Navigates to [DownloadsListFragment], a generic downloads list which takes an optional directory argument
		 *
		 * @param directory [String]? The directory argument
		 * @return [NavDirections] Used to navigate to [DownloadsListFragment]
		 */
		fun downloadsList(directory: String? = null): NavDirections {
			return ActionToDownloadsListFragment(directory)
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
		 * Navigates to the Dialog [AddCameraTagsDialogFragment]
		 *
		 * @param tags [Array] The tags
		 * @return [NavDirections] Used to navigate to the Dialog [AddCameraTagsDialogFragment]
		 */
		fun addCameraTags(tags: Array<String>): NavDirections {
			return ActionToAddCameraTagsDialogFragment(tags)
		}

		/**
		 * Navigates to [DownloadDetailsFragment]
		 *
		 * @param detailsArgs [DownloadDetailsArgs] The details args
		 * @return [NavDirections] Used to navigate to [DownloadDetailsFragment]
		 */
		fun downloadDetails(detailsArgs: DownloadDetailsArgs): NavDirections {
			return ActionToDownloadDetailsFragment(detailsArgs)
		}
	}

	/**
	 * These actions share class names with those in ArchiveDirections but are separate nested
	 * types, so they are distinct classes and never equal to one another.
	 */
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
				putStringArray("tags", tags)
			}
		}
	}

	data class ActionToDownloadsListFragment(val directory: String? = null) : NavDirections {
		override val actionId: Int = R.id.actionToDownloadsListFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				// The "directory" key is written even when directory is null, so the destination
				// always finds the key.
				putString("directory", directory)
			}
		}
	}

	data class ActionToDownloadDetailsFragment(val detailsArgs: DownloadDetailsArgs) : NavDirections {
		override val actionId: Int = R.id.actionToDownloadDetailsFragment
		override val arguments: Bundle get() {
			return Bundle().apply {
				// Same rule as the archive details action: the declared type DownloadDetailsArgs
				// decides the encoding, Parcelable wins over Serializable, and the key is
				// "detailsArgs".
				if (Parcelable::class.java.isAssignableFrom(DownloadDetailsArgs::class.java)) {
					putParcelable("detailsArgs", detailsArgs as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(DownloadDetailsArgs::class.java)) {
					putSerializable("detailsArgs", detailsArgs as Serializable)
				} else {
					// Raised only when c() runs, so a DownloadDetailsArgs that is neither
					// Parcelable nor Serializable fails at navigation time.
					throw UnsupportedOperationException(DownloadDetailsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			}
		}
	}
}
