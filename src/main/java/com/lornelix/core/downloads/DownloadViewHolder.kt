/*
 * Binds one Download to a list row. Clicks on the row, image area, download, restart and progress
 * bar go to the adapter's listener. The views are looked up once in the constructor and reused on
 * every bind. Because a recycled row keeps whatever the previous download set, each bind rewrites
 * the visibility of every view it controls. The action area is chosen in a fixed order: expiry is
 * checked first, then the user-download flag.
 */
package com.lornelix.core.downloads

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.downloads.model.Download
import com.lornelix.core.util.GlideTool
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The context supplies the string and colour resources used when labels and the download tint are
 * built.
 */
class DownloadViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val contentConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.contentConstraintLayout)
    private val dotView: View = itemView.findViewById(R.id.dotView)
    private val imageView: ImageView = itemView.findViewById(R.id.imageView)
    private val imageConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.imageConstraintLayout)
    private val backgroundView: View = itemView.findViewById(R.id.backgroundView)
    private val durationTextView: TextView = itemView.findViewById(R.id.durationTextView)
    private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    private val timestampTextView: TextView = itemView.findViewById(R.id.timestampTextView)
    private val expirationTextView: TextView = itemView.findViewById(R.id.expirationTextView)
    private val downloadImageView: ImageView = itemView.findViewById(R.id.downloadImageView)
    private val restartImageView: ImageView = itemView.findViewById(R.id.restartImageView)
    private val downloadProgressBar: ProgressBar = itemView.findViewById(R.id.downloadProgressBar)
    private val downloadSquareView: View = itemView.findViewById(R.id.downloadSquareView)

    /**
     * Listeners are replaced on every bind, so a click always reports the download currently shown
     * rather than one bound earlier to this recycled row.
     */
    fun bindDevice(download: Download, itemClickListener: DownloadAdapter.OnItemClickListener) {
        contentConstraintLayout.setOnClickListener { itemClickListener.onItemClicked(download) }
        downloadImageView.setOnClickListener { itemClickListener.onDownloadClicked(download) }
        restartImageView.setOnClickListener { itemClickListener.onRestartClicked(download) }
        downloadProgressBar.setOnClickListener { itemClickListener.onCancelClicked(download) }

        // Control video tile style
        if (download.showBlueDot) {
            dotView.visibility = View.VISIBLE
            // A 0.12 alpha tints the background behind a highlighted tile, while 0 removes the
            // tint entirely.
            backgroundView.alpha = 0.12f
        } else {
            dotView.visibility = View.GONE
            backgroundView.alpha = 0.0f
        }

        // Load the image; clicks on the image area are handled by its container.
        imageConstraintLayout.setOnClickListener { itemClickListener.onImageClicked(download) }
        val imageUrl: String? = download.details.imageUrl
        if (imageUrl != null) {
            imageView.visibility = View.VISIBLE
            GlideTool.loadUrl(imageUrl, imageView)
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the row layout does not shift
            // when there is no URL.
            imageView.visibility = View.INVISIBLE
        }

        // Load other labels
        titleTextView.text = download.details.videoDescription
        durationTextView.text = download.duration
        timestampTextView.text = download.startPrettyTimestamp

        // The label appears only for downloads that have not expired. For example, with
        // expirationDays of 3 it reads the ExpiresIn string, a space, 3, a space, then the
        // lowercased Days string.
        if (download.hasExpired()) {
            expirationTextView.visibility = View.GONE
        } else {
            expirationTextView.visibility = View.VISIBLE
            val days = context.getString(R.string.Days).lowercase(Locale.getDefault())
            expirationTextView.text =
                "${context.getString(R.string.ExpiresIn)} ${download.expirationDays} $days"
        }

        // Set the proper state for the imageview/progressbar:
        if (download.hasExpired() && (download.details.percentComplete < 100 || download.progress == "working")) {
            // Download is in progress but time has expired, so it can no longer be restarted.
            downloadImageView.visibility = View.INVISIBLE
            restartImageView.visibility = View.INVISIBLE
            downloadProgressBar.visibility = View.VISIBLE
            downloadSquareView.visibility = View.INVISIBLE
            // percentComplete is fractional, so roundToInt is needed for the bar (42.6 shows as
            // 43).
            downloadProgressBar.progress = download.details.percentComplete.roundToInt()
            // The click listener stays attached, but the disabled bar shows that cancelling is not
            // offered.
            downloadProgressBar.isEnabled = false     // The download can no longer be cancelled
        } else if (download.hasExpired()) {
            // This branch runs only when the download has expired, percentComplete is at least 100
            // and progress is not "working", so only restart is offered.
            downloadImageView.visibility = View.INVISIBLE
            restartImageView.visibility = View.VISIBLE
            downloadProgressBar.visibility = View.INVISIBLE
            downloadSquareView.visibility = View.INVISIBLE
        } else if (download.downloadingByUser) {
            // Offer the user the option to cancel the download.
            downloadImageView.visibility = View.INVISIBLE
            // Because this branch comes after both expiry branches, an expired download never
            // shows the enabled cancel bar, even if downloadingByUser is set.
            restartImageView.visibility = View.INVISIBLE
            downloadProgressBar.visibility = View.VISIBLE
            downloadSquareView.visibility = View.VISIBLE
            // This takes the integer downloadProgress directly, whereas the expired in-progress
            // branch uses details.percentComplete.
            downloadProgressBar.progress = download.downloadProgress
            downloadProgressBar.isEnabled = true      // The download can be cancelled
        } else {
            downloadImageView.visibility = View.VISIBLE
            restartImageView.visibility = View.INVISIBLE
            downloadProgressBar.visibility = View.INVISIBLE
            downloadSquareView.visibility = View.INVISIBLE
            // The clay colour filter tints the download button, which appears only when the
            // download is neither expired nor being downloaded by the user.
            downloadImageView.setColorFilter(ContextCompat.getColor(context, R.color.clay))
            downloadImageView.isEnabled = true
        }
    }

}
