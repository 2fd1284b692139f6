/*
 * Saves a high-resolution frame of the video in HistoricalVideoActivity to the phone's Pictures
 * collection. createSnapShot checks the storage permissions, reads the on-screen timestamp and
 * asks the activity's view model for a frame. The observer registered in init reacts to the
 * Loading, Success and Failed states of snapShotData. On a first failure, trimVariant drives one
 * retry with the timestamp cut to whole seconds; a second failure shows an error and resets the
 * flag. The observer, saveMediaToStorage and the delayed hide all share the progress dialog and
 * the visibility of the ivSnapShot button.
 */
package com.lornelix.core.live_video

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.lornelix.core.R
import com.lornelix.core.State
import com.lornelix.core.live_video.view.HistoricalVideoActivity
import com.lornelix.core.live_video.view.ProgressDialog
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

//Screenshots for the media
class SnapShotController(internal val activity: HistoricalVideoActivity) {

    /**
     * A new dialog is created on each Loading state. Because the field is lateinit, code elsewhere
     * checks isInitialized before dismissing it.
     */
    private lateinit var progressDialog: ProgressDialog

    companion object {
        private const val DELAY_TIME_FOR_BUTTON = 300L
        private const val DELAY_TIME_TO_HIDE_PROGRESSDIALOG = 1500L
    }

    /**
     * True while the next failure should cause a retry with the trimmed timestamp; false during
     * that retry.
     */
    internal var trimVariant = true

    init {
        // The observer uses the activity as its lifecycle owner, so updates arrive only while the
        // activity's lifecycle allows.
        initObservers()
    }

    private fun initObservers() {
        activity.viewModel.snapShotData.observe(activity, object : Observer<State<Bitmap>> {
            override fun onChanged(state: State<Bitmap>) {
                when (state) {
                    is State.Loading -> {
                        progressDialog = ProgressDialog.newInstance(
                            activity.getString(R.string.SavingHighResolutionSnapshot)
                        )

                        progressDialog.show(activity.supportFragmentManager, null)
                        progressDialog.isCancelable = false

                        // Hides the snapshot button 300 ms after loading starts. The success,
                        // error and delayed-hide paths all make it visible again.
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity.binding.ivSnapShot.visibility = View.INVISIBLE
                        }, DELAY_TIME_FOR_BUTTON)
                    }
                    is State.Success -> {
                        saveMediaToStorage(state.data)
                    }
                    is State.Failed -> {
                        if (trimVariant) {
                            trimVariant = false
                            // Closes the current dialog before the retry with the seconds-only
                            // timestamp; a later Loading state creates a new one.
                            if (this@SnapShotController::progressDialog.isInitialized && progressDialog.isAdded) {
                                progressDialog.dismiss()
                            }
                            fetchSnapShot(getTrimedTimestamp())
                        } else {
                            // Second failure in a row: the dialog shows the error and becomes
                            // cancelable. Resetting trimVariant lets the next snapshot retry once
                            // again, and the dialog closes after 1.5 s.
                            progressDialog.setMessage(
                                activity.getString(
                                    R.string.CouldntTakeSnapshotPleaseTryAgain
                                )
                            )
                            progressDialog.isCancelable = true
                            trimVariant = true
                            hideProgressDialogAfterDelay()
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    fun createSnapShot() {
        // Both permissions must be granted. Otherwise they are requested and nothing is fetched on
        // this call.
        if (hasWriteExternalStoragePermission() && hasReadExternalStoragePermission()) {
            fetchSnapShot(getTimestampFromView())
        } else {
            requestPermissions()
        }
    }

    fun fetchSnapShot(timeStamp: String) {
        // cameraId!! throws if the activity has no camera id.
        activity.viewModel.fetchSnapShot(
            activity.compositeDisposable,
            activity.cameraId!!,
            timeStamp
        )
    }

    private fun hasWriteExternalStoragePermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            activity,
            WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasReadExternalStoragePermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            activity,
            READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions() {
        val permissionsToRequest = mutableListOf<String>()
        if (!hasWriteExternalStoragePermission()) {
            permissionsToRequest.add(WRITE_EXTERNAL_STORAGE)
        }
        if (!hasReadExternalStoragePermission()) {
            permissionsToRequest.add(READ_EXTERNAL_STORAGE)
        }
        // Asks only for the permissions still missing, with request code 0.
        if (permissionsToRequest.isNotEmpty())
            ActivityCompat.requestPermissions(
                activity,
                permissionsToRequest.toTypedArray(),
                0
            )
    }

    fun getTimestampFromView(): String {
        // Parses the text in the pattern with three spaces, shifts it back by timezoneOffset
        // seconds and rewrites it as yyyyMMddHHmmss.SSS. For example, an offset of 3600 turns
        // 14:30:05.250 into 13:30:05.250. Empty text returns an empty string.
        var formattedTime = activity.binding.cameraTimestamp.text.toString()
        /*Format the parsed time as per requirement*/
        if (formattedTime.isNotEmpty()) {
            formattedTime =
                DateTime.parse(
                    formattedTime,
                    DateTimeFormat.forPattern("YYYY-MM-dd   HH:mm:ss.SSS")
                )
                    .minusSeconds(activity.timezoneOffset)
                    .toString("yyyyMMddHHmmss.SSS")
        }
        return formattedTime

    }

    fun getTrimedTimestamp(): String {
        var formattedTime = getTimestampFromView()
        if (formattedTime.isNotEmpty()) {
            // Drops the dot and the milliseconds, so a value ending in 133005.250 becomes one
            // ending in 133005.
            val position = formattedTime.indexOf(".")
            formattedTime = formattedTime.substring(0, position)
        }
        return formattedTime
    }

    internal fun saveMediaToStorage(bitmap: Bitmap){
        // The name reuses the on-screen timestamp as read at save time, with milliseconds.
        val filename = "${getTimestampFromView()}.jpg"
        var fos: OutputStream? = null

        try {
            // On Android 10 and later, a MediaStore row is inserted under Pictures and its URI is
            // opened. Older versions write a file straight into the public Pictures directory.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                activity.contentResolver?.also { resolver ->

                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    val imageUri: Uri? =
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // If the resolver or the inserted URI is null, fos stays null and the use
                    // block below does nothing.
                    fos = imageUri?.let { resolver.openOutputStream(it) }
                }
            } else {
                val imagesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val image = File(imagesDir, filename)
                fos = FileOutputStream(image)
            }

            // use closes the stream even if compress throws; quality 100 is the highest JPEG
            // setting.
            fos?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

                // The dialog may be detached after the retry path dismissed it, so isAdded is
                // checked as well.
                if (this::progressDialog.isInitialized && progressDialog.isAdded) {
                    progressDialog.dismiss()
                }

                Toast.makeText(
                    activity,
                    activity.getString(R.string.SnapshotSavedSuccessfullyInPhoneLibrary),
                    Toast.LENGTH_SHORT
                )
                    .show()
                activity.binding.ivSnapShot.visibility =
                    View.VISIBLE
            }
        } catch (e: IOException) {
            if (this::progressDialog.isInitialized && progressDialog.isAdded) {
                progressDialog.dismiss()
            }
            Toast.makeText(
                activity,
                activity.getString(R.string.ErrorWhileSavingData),
                Toast.LENGTH_SHORT
            ).show()
            activity.binding.ivSnapShot.visibility =
                View.VISIBLE
        }

    }

    internal fun hideProgressDialogAfterDelay() {
        // Waits 1500 ms so the error message stays readable, then closes the dialog if it is still
        // attached and shows the button again.
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (this::progressDialog.isInitialized && progressDialog.isAdded) {
                    progressDialog.dismiss()
                }
                activity.binding.ivSnapShot.visibility =
                    View.VISIBLE
            }, DELAY_TIME_TO_HIDE_PROGRESSDIALOG)
    }
}
