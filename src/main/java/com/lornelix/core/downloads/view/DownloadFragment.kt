/*
 * Fills the fragment_download layout with labelled detail rows for one Download read from the
 * fragment's arguments. The expiration row is hidden once the download has expired, and the notes
 * row is hidden for bundles or empty notes. The checksum row shows a copy icon instead of a value
 * and copies the checksum to the clipboard when tapped. Tapping the notes row opens an input
 * dialog that the hosting DownloadsActivity keeps a reference to. The dialog's callback clears
 * that reference, stores the edited text in the download's details and refreshes the row.
 */
package com.lornelix.core.downloads.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lornelix.core.R
import com.lornelix.core.downloads.model.Download
import com.lornelix.core.util.getSerializableCompat
import com.lornelix.core.view.InputDialogView

/**
 * Shows the details of one download as key/value rows. Each row in the layout reuses the same
 * keyTextView and valueTextView ids, so each lookup goes through its row view first. The download
 * is held in the arguments Bundle (see [newInstance]), so the fragment manager can re-create the
 * fragment with its no-argument constructor.
 */
class DownloadFragment : Fragment() {

	companion object {
		private const val DATE_FORMAT = "YYYY-MM-dd"
		private const val TIME_FORMAT = "HH:mm:ss.SSS"

		private const val CHECKSUM_KEY = "checksum"
		private const val DOWNLOAD_KEY = "download"

		/**
		 * This is the only place shown that sets the arguments, so the download getter depends on
		 * fragments being built here.
		 */
		fun newInstance(download: Download) = DownloadFragment().apply {
			arguments = bundleOf(DOWNLOAD_KEY to download)
		}
	}

	/**
	 * The arguments are read again on every access. requireArguments throws if no arguments are
	 * set, and !! throws if the download key is missing.
	 */
	val download: Download get() = requireArguments().getSerializableCompat(DOWNLOAD_KEY)!!

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
			inflater.inflate(R.layout.fragment_download, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Download type
		requireView().findViewById<View>(R.id.typeRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.DownloadType)
		requireView().findViewById<View>(R.id.typeRow).findViewById<TextView>(R.id.valueTextView).text = download.details.downloadType

		// Download expiration
		if (download.hasExpired()) {
			// GONE removes the row from the layout, so an expired download leaves no empty gap.
			requireView().findViewById<View>(R.id.expirationRow).visibility = View.GONE
		} else {
			requireView().findViewById<View>(R.id.expirationRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.ExpireDate)
			// Kotlin's lowercase() uses the root locale. With expirationDays 3, the text is the
			// ExpiresIn string, a space, 3, a space, then the Days string in lowercase.
			requireView().findViewById<View>(R.id.expirationRow).findViewById<TextView>(R.id.valueTextView).text =
					"${getString(R.string.ExpiresIn)} ${download.expirationDays} ${getString(R.string.Days).lowercase()}"
		}

		// Download date
		requireView().findViewById<View>(R.id.dateRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.Date)
		// The same start timestamp feeds both the date row and the time row; only the pattern
		// differs.
		requireView().findViewById<View>(R.id.dateRow).findViewById<TextView>(R.id.valueTextView).text = download.startTimestamp.toString(DATE_FORMAT)

		// Download time
		requireView().findViewById<View>(R.id.timeRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.Time)
		requireView().findViewById<View>(R.id.timeRow).findViewById<TextView>(R.id.valueTextView).text = download.startTimestamp.toString(TIME_FORMAT)

		// Download size
		requireView().findViewById<View>(R.id.sizeRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.Size)
		requireView().findViewById<View>(R.id.sizeRow).findViewById<TextView>(R.id.valueTextView).text = download.prettySize

		// Download checksum
		requireView().findViewById<View>(R.id.copyRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.MD5)
		// The checksum itself is never displayed. The value is hidden, the copy icon is shown, and
		// the whole row acts as the copy button.
		requireView().findViewById<View>(R.id.copyRow).findViewById<TextView>(R.id.valueTextView).visibility = View.GONE
		requireView().findViewById<View>(R.id.copyRow).findViewById<ImageView>(R.id.copyImageView).visibility = View.VISIBLE
		requireView().findViewById<View>(R.id.copyRow).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				(activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
						.setPrimaryClip(ClipData.newPlainText(CHECKSUM_KEY, download.details.checksum))
				// The toast only confirms the copy after setPrimaryClip has returned.
				Toast.makeText(requireActivity(), getString(R.string.ChecksumCopiedToClipboard), Toast.LENGTH_SHORT).show()
			}
		})

		// Download duration
		requireView().findViewById<View>(R.id.durationRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.Duration)
		requireView().findViewById<View>(R.id.durationRow).findViewById<TextView>(R.id.valueTextView).text = download.duration

		// Download description
		requireView().findViewById<View>(R.id.descriptionRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.Description)
		requireView().findViewById<View>(R.id.descriptionRow).findViewById<TextView>(R.id.valueTextView).text = download.details.videoDescription

		// Download notes
		if (download.isBundle || download.details.notes.isNullOrBlank()) {
			// The notes row can be edited only for a single download that already has notes that
			// are not blank.
			requireView().findViewById<View>(R.id.notesRow).visibility = View.GONE
		} else {
			requireView().findViewById<View>(R.id.notesRow).findViewById<TextView>(R.id.keyTextView).setText(R.string.Notes)
			requireView().findViewById<View>(R.id.notesRow).findViewById<TextView>(R.id.valueTextView).text = download.details.notes
			// The dialog is stored on the DownloadsActivity, so this click assumes the fragment is
			// hosted by that activity. The callback sets that field back to null before it applies
			// the new text.
			requireView().findViewById<View>(R.id.notesRow).setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View) {
					(activity as DownloadsActivity).inputDialogView = (
							InputDialogView.create(requireActivity(), getString(R.string.Notes), download.details.notes, callback = {
								(activity as DownloadsActivity).inputDialogView = null
								download.details.notes = it
								requireView().findViewById<View>(R.id.notesRow).findViewById<TextView>(R.id.valueTextView).text = download.details.notes
							})
					)
				}
			})
		}
	}
}
