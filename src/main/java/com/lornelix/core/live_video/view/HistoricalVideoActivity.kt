/*
 * Plays one camera's video, either live or as a fixed historical window, and draws a running
 * timestamp over it. onCreate reads the intent extras first, because whether eventTimestamp is set
 * decides live or historical mode for the camera IO controller, the media item, the clock offset
 * and the timestamp format. It then builds the controllers, starts the player, wires the views and
 * starts a 100 ms timer. The timer derives the shown time from start plus the player position. For
 * historical clips it stops playback at the event end and sets isClipFinished, so the play button
 * replays from the start. onDestroy clears the timer subscriptions, destroys the player and
 * disposes the camera IO controller.
 */
package com.lornelix.core.live_video.view

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lornelix.core.R
import com.lornelix.core.databinding.ActivityLiveVideoBinding
import com.lornelix.core.live_video.CameraIOController
import com.lornelix.core.live_video.OnSwipeTouchListener
import com.lornelix.core.live_video.SnapShotController
import com.lornelix.core.live_video.ViewportVideoController
import com.lornelix.core.live_video.ZoomVideoController
import com.lornelix.core.live_video.domain.model.EventTimestamp
import com.lornelix.core.live_video.viewmodel.HistoricalVideoViewModel
import com.lornelix.core.live_video.viewmodel.HistoricalVideoViewModelFactory
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.NetworkingUtil
import com.lornelix.eensdk.android.model.EENMediaItem
import com.lornelix.player_sdk.EENMediaPlayer
import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 *
 * The [HistoricalVideoActivity] is for viewing the Historical Video streaming
 * from a camera.
 *
 */
class HistoricalVideoActivity : AppCompatActivity() {
	var cameraId: String? = null
	lateinit var binding: ActivityLiveVideoBinding
	private var isClipFinished = false
	var hasInternetConnection = true
	/**
	 * Base time for the timestamp overlay; initPlayer overwrites it before the timer reads it.
	 */
	private var start = DateTime.now()
	private lateinit var zoomVideoController: ZoomVideoController
	private lateinit var cameraIOController: CameraIOController
	private lateinit var viewportVideoController: ViewportVideoController
	private lateinit var snapshotController: SnapShotController

	private lateinit var progressDialog: ProgressDialog
	/**
	 * The factory reads cameraId from the intent itself, defaulting to an empty string, so it does
	 * not depend on initExtras having run.
	 */
	val viewModel: HistoricalVideoViewModel by viewModels {
		val cameraId = intent.getStringExtra("cameraId") ?: ""
		HistoricalVideoViewModelFactory(application, cameraId)
	}
	var eventTimestamp: EventTimestamp? = null

	val compositeDisposable = CompositeDisposable()

	//timezone offset in seconds
	var timezoneOffset: Int = 0
	var timestamp: String? = null

	companion object {

		/**
		 * Length in minutes of the historical window: the item spans start to start plus 15
		 * minutes.
		 */
		private const val HISTORICAL_MINUTES_DURATION = 5 * 3

		const val PATTERN = "yyyyMMddHHmmss.SSS"
		private val FORMATTER = SimpleDateFormat(PATTERN)
		private val DATETIME_FORMATTER = DateTimeFormat.forPattern(PATTERN)
		/**
		 * Round-trips through PATTERN text, so the wall-clock fields of the DateTime, milliseconds
		 * included, are reinterpreted in the JVM default time zone by SimpleDateFormat.
		 */
		private fun toDate(dateTime: DateTime): Date {
			return FORMATTER.parse(
				dateTime.toString(PATTERN)
			)
		}

		const val PRETTY_PATTERN_HISTORICAL = "YYYY-MM-dd   HH:mm:ss.SSS"
		private const val PRETTY_PATTERN = "HH:mm:ss.SSS"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityLiveVideoBinding.inflate(
			layoutInflater
		)
		setContentView(binding.getRoot())

		// Must run before the controllers are built, since CameraIOController's live flag comes
		// from eventTimestamp.
		initExtras()
		viewportVideoController = ViewportVideoController(this)
		cameraIOController = CameraIOController(
			this,
			isLiveVideo = this.eventTimestamp == null
		)

		zoomVideoController = ZoomVideoController(this)
		snapshotController = SnapShotController(this)

		// initPlayer may call finish() when offline, but initViews and initTimer still run
		// afterwards in this method.
		initPlayer()
		initViews()
		initTimer()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Disposing the interval first stops its 100 ms ticks from touching the player after it is
		// destroyed.
		compositeDisposable.clear()
		findViewById<EENMediaPlayer>(R.id.player).destroy()
		cameraIOController.dispose()
	}

	@SuppressLint("SourceLockedOrientationActivity")
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		zoomVideoController.setUpZoomLayoutOrientation()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(
			requestCode,
			permissions,
			grantResults
		)
		// For request code 0, each granted entry triggers a snapshot fetch at the timestamp
		// currently shown in the view.
		if (requestCode == 0) {
			if (grantResults.isNotEmpty()) {
				for (i in grantResults.indices) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						snapshotController.fetchSnapShot(snapshotController.getTimestampFromView())
					}
				}
			}
		}
	}

	private fun initExtras() {
		// Without extras, cameraId and eventTimestamp stay null, which selects live mode.
		if (intent.extras != null) {
			cameraId = intent.getStringExtra("cameraId")
			timezoneOffset = intent.getIntExtra("timezoneOffset", 0)
			binding.cameraName.text = intent.getStringExtra("cameraName")
			eventTimestamp = intent.getParcelableExtra("timestamp")
		}
	}

	private fun initPlayer() {
		hasInternetConnection = NetworkingUtil.isConnected(this)

		if (hasInternetConnection) {
			// Falls back to the "login" subdomain when there is no user or no brand subdomain.
			val brand = CoreHolder.holder.user?.brandSubdomain ?: "login"
			val baseUrl = "https://$brand.videocloud.example"
			val auth = CoreHolder.holder.networkManager.currentAuthKey()

			val builder = if (eventTimestamp == null) {

				// Live start is the current UTC time shifted by timezoneOffset seconds, e.g. an
				// offset of 3600 shows one hour ahead of UTC; the timer adds no further offset in
				// live mode.
				start = DateTime(DateTimeZone.UTC).plusSeconds(timezoneOffset)
				EENMediaItem.Builder.builderForLiveItem(
					cameraId,
					baseUrl
				)
			} else {

				// Historical start is the event start parsed with PATTERN; the timer later adds
				// timezoneOffset to it for display.
				start = DateTime.parse(eventTimestamp!!.start, DATETIME_FORMATTER)

				EENMediaItem.Builder.builderForHistoricalItem(
					cameraId,
					baseUrl,
					toDate(start),
					toDate(start.plusMinutes(HISTORICAL_MINUTES_DURATION))
				)
			}

			val item = viewportVideoController.createMediaItem(
				builder,
				auth
			)
			binding.player.startWithMediaItem(item)
			binding.player.play()
			binding.player.hideControlBar()
			viewportVideoController.initLookingAround()
		} else {
			Toast.makeText(
				this,
				R.string.NoInternetConnection,
				Toast.LENGTH_SHORT
			)
				.show()
			finish()
		}
	}

	private fun initViews() {

		initProgressDialog()

		// Each hideDialog emission dismisses the most recently shown buffering dialog.
		viewModel.hideDialog.observe(this, Observer {
			progressDialog.dismiss()
		})

		binding.let {

			it.btnPlayPause.setOnClickListener {
				binding.player.simpleExoPlayer?.apply {
					if (isPlaying) {
						binding.player.pause()
					} else {
						// isClipFinished means the timer already stopped the player at the event
						// end, so plain play() is not enough and the clip must be re-prepared.
						if (isClipFinished) {
							replayVideo()
						} else {
							binding.player.play()
						}
					}
				}
			}

			it.player.simpleExoPlayer?.apply {

				// The view model must implement Player.Listener, otherwise this cast throws
				// ClassCastException.
				addListener(viewModel as Player.Listener)

				addListener(object : Player.Listener {

					override fun onIsPlayingChanged(isPlaying: Boolean) {

						val drawable = if (isPlaying) {
							ContextCompat.getDrawable(
								this@HistoricalVideoActivity,
								R.drawable.exo_icon_pause
							)
						} else {
							ContextCompat.getDrawable(
								this@HistoricalVideoActivity,
								R.drawable.exo_icon_play
							)
						}

						binding.btnPlayPause.setImageDrawable(drawable)
					}
				})
			}

			it.btnRewind?.setOnClickListener {
				binding.player.simpleExoPlayer?.run {
					// Seeks back 5000 ms, i.e. five seconds; the forward button mirrors this.
					seekTo(currentPosition - 5000)
				}
			}

			it.btnForward?.setOnClickListener {
				binding.player.simpleExoPlayer?.run {
					seekTo(currentPosition + 5000)
				}
			}

			it.btnBack.setOnClickListener {
				finish()
			}

			it.ivSnapShot.setOnClickListener {
				snapshotController.createSnapShot()
			}
		}

		initGestureCallback()
	}

	private fun replayVideo() {
		initProgressDialog()
		// After stop() the player needs seek-to-zero and prepare() again before it can play the
		// clip from its start.
		binding.player.simpleExoPlayer?.seekTo(0)
		binding.player.simpleExoPlayer?.prepare()
		binding.player.simpleExoPlayer?.setPlayWhenReady(true)
		// Resets the overlay to the event start plus timezoneOffset until the restarted timer
		// takes over.
		val timestamp =
			DateTime.parse(eventTimestamp!!.start, DateTimeFormat.forPattern(PATTERN))
				.plusSeconds(if (eventTimestamp == null) 0 else timezoneOffset)
		binding.cameraTimestamp.text =
			timestamp.toString(if (eventTimestamp == null) PRETTY_PATTERN else PRETTY_PATTERN_HISTORICAL)
		// The previous timer completed when takeWhile returned false, so a new subscription is
		// added.
		initTimer()
		isClipFinished = false
		binding.player.play()
	}

	private fun initProgressDialog() {
		if (!isFinishing) {
			val bufferingText = getString(R.string.Buffering)

			progressDialog = ProgressDialog.newInstance(bufferingText)
			progressDialog.show(
				supportFragmentManager,
				null
			)
			progressDialog.isCancelable = true
		}
	}

	private fun initGestureCallback() {

		// Gestures are only installed when the viewport controller is not enabled.
		if (viewportVideoController.isViewportEnabled) return

		binding.zoomLayout.setOnTouchListener(object : OnSwipeTouchListener(this@HistoricalVideoActivity) {
			override fun onSingleTap() {
				viewState()
			}

			override fun onSwipeLeft() {}

			override fun onSwipeRight() {
				// A right swipe calls the camera IO controller's viewState with false.
				cameraIOController.viewState(false)
			}

		})
	}

	@SuppressLint("CheckResult")
	private fun initTimer() {
		// Ticks every 100 ms on the main thread. In live mode there is no end, so it never stops
		// on its own. For historical clips the end is cut at "." and compared as a number with the
		// snapshot controller's trimmed timestamp, e.g. an end of fourteen digits then ".250"
		// compares only those fourteen digits.
		compositeDisposable.add(
			Observable.interval(
				100,
				TimeUnit.MILLISECONDS
			)
				.observeOn(AndroidSchedulers.mainThread())
				.takeWhile { aLong ->
					eventTimestamp?.end?.let { end ->
						val trimmedTimestampValue = snapshotController.getTrimedTimestamp()

						// stop the timer and finish the clip once the playback reaches the event end
						if (trimmedTimestampValue.isNotEmpty()) {
							val endValue = end.substring(
								0,
								end.indexOf(".")
							).toLong()
							// On reaching the end, the overlay is pinned to the end time, the
							// player is stopped and returning false completes the stream.
							if (trimmedTimestampValue.toLong() >= endValue) {
								binding.cameraTimestamp.text =
									DateTime.parse(end, DateTimeFormat.forPattern(PATTERN))
										.plusSeconds(if (eventTimestamp == null) 0 else timezoneOffset)
										.toString(if (eventTimestamp == null) PRETTY_PATTERN else PRETTY_PATTERN_HISTORICAL)
								binding.player.simpleExoPlayer?.stop()
								isClipFinished = true
								return@takeWhile false
							}
						}
						true
					} ?: true
				}
				.subscribeOn(Schedulers.computation())
				.subscribe {
					binding.player.simpleExoPlayer?.let {
						// Shown time is start plus the player position, e.g. a position of 90000
						// ms shows start plus 1 min 30 s, plus timezoneOffset for historical
						// clips.
						binding.cameraTimestamp.text =
							start.plusMillis(it.currentPosition.toInt())
								.plusSeconds(if (eventTimestamp == null) 0 else timezoneOffset)
								.toString(if (eventTimestamp == null) PRETTY_PATTERN else PRETTY_PATTERN_HISTORICAL)
					}
				}
		)
	}

	/**
	 * Always toggles the action bar; the play/pause button, overlay and snapshot button are
	 * toggled only for historical clips.
	 */
	fun viewState() {
		binding.actionBar.visibility =
			if (binding.actionBar.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE

		if (eventTimestamp != null) {
			binding.btnPlayPause.visibility =
				if (binding.btnPlayPause.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
			// overlayView is nullable in the binding, so it is toggled only when the inflated
			// layout has it.
			if (binding.overlayView != null) {
				binding.overlayView!!.visibility =
					if (binding.overlayView!!.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
			}
			binding.ivSnapShot.visibility =
				if (binding.ivSnapShot.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
		}
	}
}
