/*
 * Lists the user's downloads and download requests in one screen, switching between the two
 * sections with header buttons and opening a detail fragment for a tapped item. On creation it
 * builds the views, registers LiveData observers on DownloadsViewModel, sets up a Fetch download
 * engine with a listener, and starts a ten-second poll before asking the view model for the
 * account and downloads. The view model's downloads map is the shared state: the section observer
 * re-posts it, the timer observer merges fresh results into it, and the downloads observer splits
 * it by hasExpired into the two lists and updates the unseen badge counts. Saving a video passes
 * permission checks before viewModel.enqueueDownload hands it to Fetch, and onDestroy disposes
 * subscriptions and releases Fetch.
 */
package com.lornelix.core.downloads.view

import android.Manifest
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lornelix.core.R
import com.lornelix.core.coordinator.navigation.HistoryBrowserNavigationEvent
import com.lornelix.core.coordinator.navigation.LayoutsTagsNavigationEvent
import com.lornelix.core.downloads.CustomFetchListener
import com.lornelix.core.downloads.DownloadAdapter
import com.lornelix.core.downloads.model.Download
import com.lornelix.core.downloads.viewmodel.DownloadsViewModel
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.view.InputDialogView
import com.tonyodev.fetch2.DefaultFetchNotificationManager
import com.tonyodev.fetch2.DownloadNotification
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_downloads.*
import org.greenrobot.eventbus.EventBus

/**
 * Receives the adapter's row callbacks for item, download, restart, cancel and image taps, and
 * routes each to the view model, Fetch or navigation.
 */
class DownloadsActivity : AppCompatActivity(), DownloadAdapter.OnItemClickListener {

    private val viewModel: DownloadsViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()

    private lateinit var fetch: Fetch
    private lateinit var fetchListener: CustomFetchListener
    private lateinit var downloadAdapter: DownloadAdapter
    /**
     * Download waiting for the storage-permission answer; checkStoragePermission sets it and
     * onRequestPermissionsResult enqueues it on a grant.
     */
    private var downloadRequested: Download? = null
    /**
     * When non-null, onBackPressed destroys this dialog view instead of navigating back.
     */
    var inputDialogView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloads)
        // initView must run before initFetcher and the observers, because the Fetch listener, the
        // downloads observer and enqueueDownload all use the downloadAdapter created there.
        initView()
        initViewModel()
        initFetcher()
        initFetchDownloadsTimer()
        // Observers are already registered by this point, so results from these loads reach the
        // list.
        viewModel.getAccount(compositeDisposable)
        viewModel.fetchDownloads(compositeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the ten-second timer too, so no refresh is requested after
        // destruction; the listener is removed before Fetch is closed.
        compositeDisposable.clear()
        fetch.removeListener(fetchListener)
        fetch.close()
    }

    override fun onBackPressed() {
        if (inputDialogView != null) {
            InputDialogView.destroy(this, inputDialogView)
            inputDialogView = null
        } else {
            // After the back stack pops, the header title and menu icon set by onItemClicked are
            // put back to the list's values.
            super.onBackPressed()
            headerMenu.findViewById<TextView>(R.id.titleTextView).text = getString(R.string.Downloads)
            headerMenu.findViewById<ImageView>(R.id.menuImageView).setImageResource(R.drawable.ic_menu)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because one permission is requested; a denial, an empty
        // result or another request code all end in the toast.
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadRequested?.let {
                viewModel.enqueueDownload(it, this, downloadAdapter, fetch)
            }
        } else {
            Toast.makeText(this, R.string.NoPermissionsGranted, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initView() {
        headerMenu.findViewById<TextView>(R.id.titleTextView).text = getString(R.string.Downloads)
        headerMenu.findViewById<ConstraintLayout>(R.id.backConstraintLayout).setOnClickListener { onBackPressed() }
        downloadsButton.findViewById<TextView>(R.id.labelTextView).text = getString(R.string.Downloads)
        requestsButton.findViewById<TextView>(R.id.labelTextView).text = getString(R.string.Requests)
        downloadsButton.visibility = View.VISIBLE
        requestsButton.visibility = View.VISIBLE
        // postValue delivers the new section later on the main thread, where the section observer
        // restyles the buttons and re-posts the list.
        downloadsButton.setOnClickListener { viewModel.section.postValue(DownloadsViewModel.Section.DOWNLOADS) }
        requestsButton.setOnClickListener { viewModel.section.postValue(DownloadsViewModel.Section.REQUESTS) }
        downloadAdapter = DownloadAdapter(this, this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = downloadAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Reachable only from the empty Requests screen, where updateEmptyScreen makes this button
        // visible; it closes this screen and posts a layouts navigation event for the active
        // account.
        emptyButton.setOnClickListener {
            finish()
            EventBus.getDefault().post(
                LayoutsTagsNavigationEvent.Enter(
                    CoreHolder.holder.user?.activeAccountId!!,
                    "layouts",
                    "3.1.6"
                )
            )
        }
    }

    private fun initViewModel() {
        // The selected section's button is disabled and its background fully opaque (alpha 255),
        // while the other is enabled with a transparent background (alpha 0).
        viewModel.section.observe(this) {
            when (it) {
                DownloadsViewModel.Section.DOWNLOADS -> {
                    Log.d(TAG, "Downloads selected")
                    downloadsButton.isEnabled = false
                    requestsButton.isEnabled = true
                    downloadsButton.background.alpha = 255
                    requestsButton.background.alpha = 0
                }
                DownloadsViewModel.Section.REQUESTS -> {
                    Log.d(TAG, "Requests selected")
                    downloadsButton.isEnabled = true
                    requestsButton.isEnabled = false
                    downloadsButton.background.alpha = 0
                    requestsButton.background.alpha = 255
                }
                else -> {
                    Log.d(TAG, "Unknown section")
                }
            }
            // Re-post the current downloads so the list is rebuilt for the selected section
            viewModel.downloads.value?.let { downloadsList ->
                viewModel.downloads.postValue(downloadsList)
            }
        }
        // Example: three entries, two not expired and one expired, in DOWNLOADS; the list shows
        // the two and marks them seen, so downloadsCount posts 0 while requestsCount posts 1 if
        // the expired one is unseen. The visible section's badge therefore always drops to zero.
        viewModel.downloads.observe(this) {
            val downloadList = it.values.toList()
            val downloads = downloadList.filter { !it.hasExpired() }
            val requests = downloadList.filter { it.hasExpired() }
            // Requires section to already hold a value whenever downloads emits.
            when (viewModel.section.value!!) {
                DownloadsViewModel.Section.DOWNLOADS -> {
                    downloadAdapter.refresh(downloads)
                    downloads.forEach {
                        it.seenByUser = true
                    }
                    updateEmptyScreen(downloads.size, DownloadsViewModel.Section.DOWNLOADS)
                }

                DownloadsViewModel.Section.REQUESTS -> {
                    downloadAdapter.refresh(requests)
                    requests.forEach {
                        it.seenByUser = true
                    }
                    updateEmptyScreen(requests.size, DownloadsViewModel.Section.REQUESTS)
                }

                else -> {}
            }
            viewModel.downloadsCount.postValue(downloads.filter { !it.seenByUser }.size)
            viewModel.requestsCount.postValue(requests.filter { !it.seenByUser }.size)
        }
        // Merges a poll result into the current map: items whose key already exists are compared
        // by updateStatus, and new keys get a blue dot.
        viewModel.downloadsFromTimer.observe(this) {
            var refreshed = false
            viewModel.downloads.value?.let { downloadsList ->
                for (download in it) {
                    val originalDownload = downloadsList[download.key]
                    if (originalDownload != null) {
                        // One true from updateStatus is enough for a single toast for the whole
                        // batch, however many items changed.
                        if (download.updateStatus(originalDownload)) refreshed = true
                    } else {
                        download.showBlueDot = true
                    }
                }
                if (refreshed) {
                    Toast.makeText(this, R.string.RequestSucceeded, Toast.LENGTH_SHORT).show()
                }
            }

            // The map is replaced by the polled list, so items absent from this poll drop out; if
            // two items share a key, the later one wins.
            viewModel.downloads.postValue(it.associateBy({ it.key }, { it }))
        }
        viewModel.message.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        viewModel.status.observe(this) { status ->
            when (status) {
                // Any status other than LOADING hides the progress bar.
                DownloadsViewModel.Status.LOADING -> progressBar.visibility = View.VISIBLE
                DownloadsViewModel.Status.READY -> progressBar.visibility = View.GONE
                else -> progressBar.visibility = View.GONE
            }
        }
        // Badges show only for positive counts; zero hides both the dot and the number.
        viewModel.downloadsCount.observe(this) {
            if (it > 0) {
                downloadsButton.findViewById<View>(R.id.badgeView).visibility = View.VISIBLE
                downloadsButton.findViewById<TextView>(R.id.badgeTextView).visibility = View.VISIBLE
                downloadsButton.findViewById<TextView>(R.id.badgeTextView).text = it.toString()
            } else {
                downloadsButton.findViewById<View>(R.id.badgeView).visibility = View.GONE
                downloadsButton.findViewById<TextView>(R.id.badgeTextView).visibility = View.GONE
            }
        }
        viewModel.requestsCount.observe(this) {
            if (it > 0) {
                requestsButton.findViewById<View>(R.id.badgeView).visibility = View.VISIBLE
                requestsButton.findViewById<TextView>(R.id.badgeTextView).visibility = View.VISIBLE
                requestsButton.findViewById<TextView>(R.id.badgeTextView).text = it.toString()
            } else {
                requestsButton.findViewById<View>(R.id.badgeView).visibility = View.GONE
                requestsButton.findViewById<TextView>(R.id.badgeTextView).visibility = View.GONE
            }
        }
    }

    /**
     * Allows at most three downloads at once and sends their HTTP traffic through the shared
     * network manager's OkHttp client.
     */
    private fun initFetcher() {
        val fetchConfiguration: FetchConfiguration =
            FetchConfiguration.Builder(this)
                .setDownloadConcurrentLimit(3)
                .setHttpDownloader(
                    OkHttpDownloader(
                        CoreHolder.holder.networkManager.client
                    )
                )
                .setNotificationManager(object : DefaultFetchNotificationManager(this) {

                    // The fetch field is read when the notification manager asks, by which time
                    // the assignment below has run.
                    override fun getFetchInstanceForNamespace(namespace: String) = fetch

                    override fun updateNotification(
                        notificationBuilder: NotificationCompat.Builder,
                        downloadNotification: DownloadNotification,
                        context: Context
                    ) {
                        // Default notification content is built first; only the tap action is
                        // replaced afterwards.
                        super.updateNotification(
                            notificationBuilder,
                            downloadNotification,
                            context
                        )
                        // Tapping the notification opens the system downloads screen
                        notificationBuilder.setContentIntent(
                            PendingIntent.getActivity(
                                context,
                                0,
                                Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
                                0
                            )
                        )
                    }
                }).build()

        fetch = Fetch.getInstance(fetchConfiguration)

        // Every creation cancels and deletes whatever Fetch still holds, so no download carries
        // over from an earlier opening of this screen.
        fetch.cancelAll()
        fetch.deleteAll()

        // The listener gets the adapter and view model so Fetch progress and completion can update
        // rows and view-model state.
        fetchListener = CustomFetchListener(fetch, downloadAdapter, viewModel)
        fetch.addListener(fetchListener)
    }

    // Polls the server for download updates every 10 seconds
    private fun initFetchDownloadsTimer() {
        // interval emits its first tick after ten seconds, not at once; the first load comes from
        // fetchDownloads in onCreate. Each tick runs on the main thread and shares the activity's
        // disposable bag.
        compositeDisposable.add(
            Observable.interval(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    viewModel.refreshDownloads(compositeDisposable)
                }
        )
    }

    /**
     * The empty layout shows only when the section's list has zero items; the texts and the
     * layouts button are chosen by section even when hidden.
     */
    private fun updateEmptyScreen(
        downloadsSize: Int,
        section: DownloadsViewModel.Section
    ) {
        emptyConstraintLayout.visibility =
            if (downloadsSize > 0) View.GONE else View.VISIBLE
        when (section) {
            DownloadsViewModel.Section.DOWNLOADS -> {
                emptyTitleTextView.text = getString(R.string.NoAvailableDownloadsYet)
                emptyDescriptionTextView.text =
                    getString(R.string.NoAvailableDownloadsDescription)
                emptyButton.visibility = View.GONE
            }
            DownloadsViewModel.Section.REQUESTS -> {
                emptyTitleTextView.text = getString(R.string.NoDownloadRequestsYet)
                emptyDescriptionTextView.text =
                    getString(R.string.NoDownloadRequestsDescription)
                emptyButton.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * The detail fragment is added to the back stack, so back pops it and onBackPressed restores
     * the header; the row's blue dot is cleared.
     */
    override fun onItemClicked(download: Download) {
        headerMenu.findViewById<TextView>(R.id.titleTextView).text = download.details.videoDescription
        headerMenu.findViewById<ImageView>(R.id.menuImageView).setImageResource(R.drawable.ic_arrow_back)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, DownloadFragment.newInstance(download))
            .addToBackStack(null).commit()
        Log.d(TAG, "Download Key: ${download.key}")
        downloadAdapter.updateBlueDot(download.key)
    }

    override fun onDownloadClicked(download: Download) {
        // If downloadPermission has no value yet, the tap does nothing; true leads to the storage
        // check and false to a refusal toast.
        viewModel.downloadPermission.value?.let {
            if (it) {
                checkStoragePermission(download)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.UserDoesNotHavePermissionToSaveVideo),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onRestartClicked(download: Download) {
        viewModel.restartDownload(compositeDisposable, download)
    }

    override fun onCancelClicked(download: Download) {
        Toast.makeText(this, getString(R.string.DownloadCancelled), Toast.LENGTH_SHORT)
            .show()
        // The row is marked cancelled first; a download without a Fetch id has nothing to cancel
        // in Fetch, so only the row changes.
        downloadAdapter.updateDownloadingCancel(download.key)
        download.downloadId?.let { fetch.cancel(it) }
    }

    override fun onImageClicked(download: Download) {
        // Clears the blue dot, then opens the history browser at the recording's camera and start
        // timestamp.
        downloadAdapter.updateBlueDot(download.key)
        EventBus.getDefault().post(
            HistoryBrowserNavigationEvent.Enter(
                download.details.cameraId,
                null,
                null,
                null,
                download.details.startTimestamp
            )
        )
    }

    private fun checkStoragePermission(download: Download) {
        // On API 23 and later the request is made each time, and the download waits in
        // downloadRequested until the answer arrives; below 23 it is enqueued at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The download is enqueued once the permission result arrives
            downloadRequested = download
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                STORAGE_PERMISSION_CODE
            )
        } else {
            viewModel.enqueueDownload(download, this, downloadAdapter, fetch)
        }
    }

    companion object {
        private const val TAG = "DownloadsActivity"
        /**
         * Matched in onRequestPermissionsResult to recognise the answer to the storage request.
         */
        private const val STORAGE_PERMISSION_CODE = 100
    }
}
