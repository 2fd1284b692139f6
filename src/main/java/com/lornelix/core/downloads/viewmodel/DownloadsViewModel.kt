/*
 * Backs the downloads screen: it loads the user's downloads from `DownloadClient` into LiveData,
 * re-requests a download, works out whether the account may create downloads, and starts file
 * transfers through Fetch. Each network call is added to a `CompositeDisposable` that the caller
 * passes in, so the caller controls when subscriptions end. `enqueueDownload` stores the filename,
 * MIME type and size as extras on the Fetch request. `copyFileToDownloads` reads a map with those
 * same companion-object keys to copy a finished file into the shared Downloads collection.
 */
package com.lornelix.core.downloads.viewmodel

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lornelix.core.R
import com.lornelix.core.downloads.DownloadAdapter
import com.lornelix.core.downloads.api.DownloadClient
import com.lornelix.core.downloads.model.Download
import com.lornelix.core.downloads.model.DownloadRequest
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.DevicePermissions
import com.lornelix.core.util.FirebaseEventsUtil
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Extras
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

class DownloadsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built from the shared `CoreHolder` network manager, so every call here uses that one
     * configured networking stack.
     */
    private val client = DownloadClient(CoreHolder.holder.networkManager)

    enum class Section {
        DOWNLOADS, REQUESTS
    }

    /**
     * Starts on `DOWNLOADS`; nothing in this class changes it.
     */
    val section = MutableLiveData(Section.DOWNLOADS)
    val status = MutableLiveData<Status>()
    /**
     * Keyed by `Download.key`, so the UI can look up a single download directly.
     */
    val downloads = MutableLiveData<Map<String, Download>>()
    /**
     * Filled only by `refreshDownloads`, so polling results never overwrite the `downloads` map or
     * touch `status`.
     */
    val downloadsFromTimer = MutableLiveData<List<Download>>()
    /**
     * Holds a string resource id, not text; the observer resolves it to a message.
     */
    val message = MutableLiveData<Int>()

    val downloadsCount = MutableLiveData(0)
    val requestsCount = MutableLiveData(0)
    /**
     * Stays false until `getAccount` finds an account and posts its permission check.
     */
    val downloadPermission = MutableLiveData(false)

    enum class Status {
        LOADING, READY
    }

    /**
     * Fetch download list
     */
    fun fetchDownloads(compositeDisposable: CompositeDisposable) {
        // `LOADING` is posted before the request, and both success and error post `READY`, so the
        // loading state ends whatever the outcome.
        status.postValue(Status.LOADING)
        compositeDisposable.add(client.getDownloads()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                downloads.postValue(list
                    .filter { download -> !download.outOfRetention }
                    .map { download ->
                        download.seenByUser = true // by default all downloads are seen
                        // `toMap` keeps the last entry for a repeated key, so duplicate keys
                        // collapse to one download.
                        download.key to download
                    }
                    .toMap()
                )
                status.postValue(Status.READY)
            }, {
                message.postValue(R.string.InternalError)
                status.postValue(Status.READY)
            })
        )
    }

    /**
     * Uses `Download.filterOutOfRetention` rather than the inline filter in `fetchDownloads`, and
     * errors post nothing, so a failed poll leaves the previous list in place.
     */
    fun refreshDownloads(compositeDisposable: CompositeDisposable){
        compositeDisposable.add(client.getDownloads()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                downloadsFromTimer.postValue(Download.filterOutOfRetention(list))
            }, {
            }))
    }

    /**
     * Restart download
     */
    fun restartDownload(compositeDisposable: CompositeDisposable, download: Download) {
        // Rebuilds the original request from the stored details; a null `notes` is sent as an
        // empty string.
        val request = DownloadRequest(
            cameraId = download.details.cameraId,
            startTimestamp = download.details.startTimestamp,
            endTimeStamp = download.details.endTimeStamp,
            name = download.details.videoDescription,
            includeTimestamp = download.details.timestampEnabled,
            playbackSpeed = download.details.playbackSpeed,
            downloadType = download.details.downloadType,
            note = download.details.notes ?: "",

            )
        // On success only a confirmation message is posted; the list is not reloaded here.
        compositeDisposable.add(client.requestDownload(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                message.postValue(R.string.DownloadRequestedAgain)
            }, {
                message.postValue(R.string.InternalError)
            })
        )
    }

    fun getAccount(compositeDisposable: CompositeDisposable){
        // A cached account is checked at once, with no network call.
        val account = CoreHolder.holder.account
        if(account != null) {
            downloadPermission.postValue(DevicePermissions(account.accountPermissions).isCreateDownloadsAvailable())
        } else {
            val user = CoreHolder.holder.user
            if(user != null) {
                val activeAccountId = user.activeAccountId
                // With no user or no active account id nothing is posted, so `downloadPermission`
                // keeps its previous value.
                if(activeAccountId != null) {
                    compositeDisposable.add(client.getAccount(activeAccountId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            CoreHolder.holder.account = response
                            downloadPermission.postValue(
                                DevicePermissions(
                                    response?.accountPermissions.toString()
                                ).isCreateDownloadsAvailable()
                            )
                        }, {
                        }))
                }
            }
        }
    }

    /**
     * Create a download request to fetch library
     */
    fun enqueueDownload(download: Download, context: Context, downloadAdapter: DownloadAdapter, fetch: Fetch) {
        this.message.postValue(R.string.DownloadStarted)
        FirebaseEventsUtil.log(FirebaseEventsUtil.EventType.DOWNLOADS_DOWNLOAD_CLICK)
        downloadAdapter.updateBlueDot(download.key)
        downloadAdapter.updateDownloadingProgress(download.key, 0)
        // Targets the app-specific external Downloads directory, for example `<files
        // dir>/Download/clip.mp4` for a download whose filename is `clip.mp4`.
        val filePath =
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                .toString() + "/" +
                    download.filename
        val request = Request(
            download.details.downloadUrl,
            filePath
        )
        request.apply {
            priority = Priority.HIGH
            networkType = NetworkType.ALL
            // If Fetch already has a request with this id, it is replaced rather than added a
            // second time.
            enqueueAction = EnqueueAction.REPLACE_EXISTING
        }
        // The tag is the download key, so Fetch callbacks can be matched to adapter rows by the
        // same key.
        request.tag = download.key
        request.extras = Extras(
            mapOf(
                DOWNLOAD_KEY to download.key,
                FILENAME_KEY to download.filename,
                MIME_TYPE_KEY to if (download.isBundle) MIME_TYPE_BUNDLE else MIME_TYPE_VIDEO,
                SIZE_KEY to download.details.downloadSizeBytes
            )
        )
        // The request id exists before enqueueing, so the `Download` records it straight away and
        // can be matched to later Fetch events.
        download.downloadId = request.id
        fetch.enqueue(request, { updatedRequest: Request ->
            Log.d(TAG, "Download Fetch Completed: $updatedRequest")

        }, { error: com.tonyodev.fetch2.Error ->
            this.message.postValue(R.string.InternalError)
        })
    }

    /**
     * Copy downloaded file to content resolver downloads destination
     */

    fun copyFileToDownloads(uri: Uri, extras: Map<String, String>) {
        // `toFile` accepts only `file` scheme URIs and throws for anything else.
        val downloadedVideo = uri.toFile()
        val context = getApplication<Application>()
        val filename = extras[FILENAME_KEY]
        val mimeType = extras[MIME_TYPE_KEY]
        val filesize = extras[SIZE_KEY]
        val resolver = context.contentResolver
        val uriToSaveVideo: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            }
            uriToSaveVideo = resolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } else {
            // Before Q, the target is a file in the public Downloads directory, reached through
            // the app's FileProvider with authority `<packageName>.provider`.
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            uriToSaveVideo = FileProvider.getUriForFile(
                context, context.packageName.toString() + ".provider",
                File(dir, filename)
            )
        }
        // If no target URI was produced, no copy takes place.
        uriToSaveVideo?.let { uri ->
            resolver.openOutputStream(uri).use { outputStream ->
                val buf = ByteArray(1024)
                var len = 0
                val f = BufferedInputStream(FileInputStream(downloadedVideo.absoluteFile))
                // Copies in 1024-byte chunks; `read` returns -1 at end of file, and `len` limits
                // each write to the bytes actually read.
                while (f.read(buf, 0, buf.size).also { len = it } != -1) {
                    outputStream?.write(buf, 0, len)
                }
                outputStream?.flush()
                f.close()
            }
        }
    }


    companion object {
        private const val TAG = "DownloadsViewModel"
        /**
         * These keys are shared by `enqueueDownload`, which writes the extras, and
         * `copyFileToDownloads`, which reads them, so both must use the same values.
         */
        private const val DOWNLOAD_KEY = "key"
        private const val FILENAME_KEY = "filename"
        private const val MIME_TYPE_KEY = "mimeType"
        private const val SIZE_KEY = "size"
        /**
         * MIME types used for the Fetch extra and, on Android Q and later, for the `MediaStore`
         * entry.
         */
        private const val MIME_TYPE_BUNDLE = "application/zip"
        private const val MIME_TYPE_VIDEO = "video/mp4"
    }
}
