/*
 * Shows the input or output settings of one camera in a RecyclerView, with the setting item taken
 * from navigation arguments and handed to CameraIOSettingsAdapter. Save checks the custom
 * schedules and then sends everything the adapter has collected as one CameraUpdated user action.
 * Alert "Who" and "Mode" choices come back as sticky EventBus events and are written into the
 * adapter's maps. An output test starts a 20-second timeout and a WebSocket subscription, then
 * sends OutputTestRequested actions. It stops when a device timestamp reports the state captured
 * before the test, when the timeout fires, or when a failure event arrives.
 */
package com.lornelix.camera_settings.view.iosettings

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionDispatcher
import com.lornelix.camera_settings.base_settings_ui.dispatcher.UserActionEvent
import com.lornelix.camera_settings.coordinator.CameraSettingsCoordinatorEvent
import com.lornelix.camera_settings.view.alerts.AlertEvent
import com.lornelix.camera_settings.view.base.BaseCameraSettingsFragment
import com.lornelix.core.live_video.view.ProgressDialogFragment
import com.lornelix.core.model.camera.CameraIO
import com.lornelix.core.model.camera.CameraIOConfig
import com.lornelix.core.model.camera.CameraSchedule
import com.lornelix.core.model.camera.request.CameraSettingValue
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.websocket.WebSocketDeviceResponse
import com.lornelix.core.network.WebSocketManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

internal class CameraIOSettingsFragment : BaseCameraSettingsFragment(),
  OnSelectedNameCallback,
  WebSocketManager.WebSocketListener {

  companion object {
    const val TAG = "SubSettingsFragment"
    const val EVENT_OUTPUT_STATE = 2
  }

  /**
   * Read lazily through getArgs in onCreateView, so the arguments are only touched once the view
   * is built.
   */
  private val argsLazy = navArgs<CameraIOSettingsFragmentArgs>()
  private val outputTestHandler = Handler()
  private val progressDialog = ProgressDialogFragment.newInstance("")

  private lateinit var adapter: CameraIOSettingsAdapter
  private lateinit var settingItem: CameraSettingsItem.CameraIOItems

  lateinit var webSocketManager: WebSocketManager

  /**
   * Parses device timestamps in onIoTimestamp: year to seconds with no separators, then a dot and
   * milliseconds.
   */
  val pattern: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMddHHmmss.SSS")
  /**
   * Newest device timestamp handled so far; onIoTimestamp ignores any timestamp that is not
   * strictly later than this.
   */
  private var prevDataTime = LocalDateTime.now()

  /**
   * Whether the output under test was "active" when the test began; a reply only counts as success
   * when it reports this same state.
   */
  private var stateBeforeTest: Boolean = false
  private lateinit var currentOutputName: String

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // With retainInstance set, a later call reuses the existing view. It is detached from its old
    // parent first, because a view can only have one parent, so the adapter and its edits survive.
    if (isRootViewInitialized()) {
      (rootView.parent as? ViewGroup)?.removeView(rootView)
    } else {
      retainInstance = true
      settingItem = getArgs().settingItem as CameraSettingsItem.CameraIOItems
      if (settingItem.name == getString(R.string.Outputs)) {
        // For outputs, the baseline moves back by timezoneOffset seconds. With an offset of 3600,
        // device timestamps up to one hour older than local now are still accepted.
        prevDataTime = prevDataTime.minusSeconds(settingItem.timezoneOffset!!)
      }

      rootView = inflater.inflate(R.layout.fragment_camera_io_settings, container, false)

      rootView.findViewById<ImageView>(R.id.iv_sub_settings_back).setOnClickListener {
        requireActivity().onBackPressed()
      }

      rootView.findViewById<TextView>(R.id.btn_sub_settings_back).setOnClickListener {
        requireActivity().onBackPressed()
      }

      rootView.findViewById<TextView>(R.id.text_sub_settings_name).text = settingItem.name
      initDetailsAdapter(
        settingItem.config,
        settingItem.selectedUsers,
        settingItem.schedules,
        settingItem.alertThrottleTypes,
        settingItem.alertThrottleHourLimits,
        settingItem.alertThrottleSeconds,
        settingItem.alertModes,
        settingItem.alertLevels
      )

      setAdapterData(settingItem.items, settingItem.name, settingItem.allUsers)
      rootView.findViewById<TextView>(R.id.btnSave).setOnClickListener {
        // Custom schedules must end after they start
        if (adapter.schedulesToSave.none { entry ->
            Character.isDigit(entry.value.whenCodeName[0]) && (
              entry.value.startTime.hours == entry.value.endTime.hours && (
                entry.value.startTime.minutes == entry.value.endTime.minutes ||
                  entry.value.startTime.minutes > entry.value.endTime.minutes
                ) ||
                entry.value.startTime.hours > entry.value.endTime.hours
              )
          }
        ) {
          // Reached only when no custom schedule fails the check. A whenCodeName starting with a
          // digit is rejected if it ends at or before its start: 09:30–09:30 and 10:00–09:59 fail,
          // while 09:00–09:01 passes.
          UserActionDispatcher.onUserAction(
            UserActionEvent.CameraUpdated(
              CameraSettingValue.CameraIO(
                settingItem.name,
                adapter.ioDataToSave,
                adapter.schedulesToSave.ifEmpty { null },
                adapter.alertsToRemove,
                adapter.alertsToAdd,
                adapter.alertThrottleTypesToSave,
                adapter.alertThrottleSecondsToSave,
                adapter.alertThrottleHourLimitsToSave,
                adapter.chosenAlertUsers,
                adapter.chosenAlertModes
              )
            )
          )
        } else {
          Toast.makeText(
            requireContext(),
            getString(R.string.AlertCustomHoursValidationError),
            Toast.LENGTH_SHORT
          ).show()
        }
      }
    }
    return rootView
  }

  override fun onSelected(item: CameraSettingsItem) {
    viewModel.toOptions(item)
  }

  override fun onTestBtnClicked(outputName: String, position: Int) {
    // Timeout of 20000 ms. If no matching timestamp cancels it first, it shows the failure toast,
    // closes the dialog and drops the socket.
    outputTestHandler.postDelayed({
      Toast.makeText(requireContext(), getString(R.string.CameraIOTestFailed), Toast.LENGTH_SHORT)
        .show()
      if (progressDialog.isAdded) {
        progressDialog.dismiss()
      }
      webSocketManager.dispose()
    }, 20000)
    currentOutputName = outputName
    // False when the item has no state map or no entry for this output, or when the entry's state
    // is anything but "active".
    stateBeforeTest = settingItem.state?.get(outputName)?.state == "active"
    val cameraId = settingItem.cameraId!!
    // A new manager replaces the field on each test, so onDestroy only disposes the latest one.
    initWebSocket(cameraId, position)
    progressDialog.show(requireActivity().supportFragmentManager, null)
    progressDialog.setMessage(getString(R.string.ConnectingTo) + " " + outputName)
  }

  private fun initDetailsAdapter(
    config: CameraIOConfig?,
    selectedUsers: Map<String, List<String>>?,
    scheds: Map<String, CameraSchedule>?,
    alertThrottleTypes: Map<String, Any>?,
    alertThrottleHourLimits: Map<String, Any>?,
    alertThrottleSeconds: Map<String, Any>?,
    alertModes: Map<String, List<String>>?,
    alertLevels: Map<String, List<Any>?>?
  ) {
    // The fragment is passed in as the adapter's callback, so row selections and test taps come
    // back through onSelected and onTestBtnClicked.
    adapter = CameraIOSettingsAdapter(
      this@CameraIOSettingsFragment,
      selectedUsers,
      scheds,
      config,
      alertThrottleTypes,
      alertThrottleHourLimits,
      alertThrottleSeconds,
      alertModes,
      alertLevels
    )
    rootView.findViewById<RecyclerView>(R.id.recycler_sub_settings).apply {
      adapter = this@CameraIOSettingsFragment.adapter

      layoutManager = LinearLayoutManager(this@CameraIOSettingsFragment.context)
    }
  }

  private fun setAdapterData(
    settings: ArrayList<CameraIO.IO>?,
    name: String,
    allUsers: ArrayList<ArrayList<Any>>?
  ) {
    // Replaces rather than appends the rows. Both the settings list and the user list must be
    // non-null, or the !! throws.
    adapter.ioType = name
    adapter.items.clear()
    adapter.items.addAll(settings!!)
    adapter.users = allUsers!!
    adapter.notifyDataSetChanged()
  }

  override fun onStart() {
    super.onStart()
    // Registering in onStart delivers any pending sticky AlertEvent at once. Both subscribers
    // receive events only between onStart and onStop.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears a pending test timeout so it cannot fire against a destroyed fragment.
    outputTestHandler.removeCallbacksAndMessages(null)
    if (::webSocketManager.isInitialized) {
      webSocketManager.dispose()
    }
  }

  /**
   * Sticky, so a choice posted while this fragment was stopped, such as from a picker screen, is
   * still received on return.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onAlertEventSaved(event: AlertEvent) {
    // If the row at event.position is scrolled off screen, findViewHolderForAdapterPosition
    // returns null and only the stored choice is updated.
    val viewHolder = rootView.findViewById<RecyclerView>(R.id.recycler_sub_settings)
      .findViewHolderForAdapterPosition(event.position) as? CameraIOSettingsAdapter.IOSettingViewHolder
    // Only "Who" and "Mode" update a map; any other dataName changes nothing, but the sticky event
    // is still removed below.
    if (event.dataName == "Who") {
      adapter.chosenAlertUsers[event.keyName] = event.values
      viewHolder?.let { adapter.formatAlertUsersStr(it, event.values) }
    } else if (event.dataName == "Mode") {
      adapter.chosenAlertModes[event.keyName] = event.values
      viewHolder?.let { adapter.formatAlertModesStr(it, event.values) }
    }
    // This line is necessary so that the event not trigger the callback
    // every time SubSetting fragment is resumed.
    EventBus.getDefault().removeStickyEvent(event)
  }

  @Suppress("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onOutputTestFailed(event: CameraSettingsCoordinatorEvent.OutputTestFail) {
    // Sent by the coordinator when the test request fails. The socket is closed, but the progress
    // dialog and the pending timeout are left as they are.
    Toast.makeText(requireContext(), getString(R.string.CameraIOTestFailed), Toast.LENGTH_SHORT)
      .show()
    webSocketManager.dispose()
  }

  private fun initWebSocket(cameraId: String, outputId: Int) {
    webSocketManager = WebSocketManager(
      requireActivity(),
      this@CameraIOSettingsFragment,
      CoreHolder.holder.user?.activeAccountId ?: ""
    )
    // The adapter row position is passed as the output id for this subscription.
    webSocketManager.subscribeDevice(cameraId, outputId, true)
  }

  override fun onIoTimestamp(event: String, timestamp: String) {
    // Strictly newer only, so repeated or out-of-order timestamps are skipped and cannot end a
    // test twice.
    if (pattern.parseLocalDateTime(timestamp).isAfter(prevDataTime)) {
      prevDataTime = pattern.parseLocalDateTime(timestamp)
      // The third character of the event code being "A" marks the output as active.
      val isNowActive = event[2].toString() == "A"

      // A match with the pre-test state ends the test as a success. Otherwise another
      // OutputTestRequested is sent with the state just seen, and the next newer timestamp is
      // checked the same way.
      if (stateBeforeTest == isNowActive) {
        outputTestHandler.removeCallbacksAndMessages(null)
        Toast.makeText(
          requireContext(),
          getString(R.string.CameraIOTestSuccessful),
          Toast.LENGTH_SHORT
        ).show()
        if (progressDialog.isAdded) {
          progressDialog.dismiss()
        }
        webSocketManager.dispose()
      } else {
        val camId = settingItem.cameraId!!
        UserActionDispatcher.onUserAction(
          UserActionEvent.OutputTestRequested(camId, currentOutputName, isNowActive)
        )
      }
    }
  }

  /**
   * Once the socket connects, the first test request is sent carrying the pre-test state; the
   * replies then arrive through onIoTimestamp.
   */
  override fun onConnected() {
    val camId = settingItem.cameraId!!
    UserActionDispatcher.onUserAction(
      UserActionEvent.OutputTestRequested(camId, currentOutputName, stateBeforeTest)
    )
  }

  override fun onDevicesUpdated(devices: List<WebSocketDeviceResponse>) {
  }

  private fun getArgs(): CameraIOSettingsFragmentArgs {
    return argsLazy.value
  }
}
