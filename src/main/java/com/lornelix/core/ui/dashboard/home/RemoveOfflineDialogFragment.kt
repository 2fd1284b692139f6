/*
 * Asks for confirmation, then deletes the account's offline cameras, or its offline bridges when
 * the "bridges" argument is true. It reports to the parent fragment manager under
 * DashboardHomeFragment.REFRESH_KEY. The positive click is replaced in onStart, so the dialog
 * stays up while the deletes run in lifecycleScope. The result bundle holds the ordinal of the
 * dashboard page to show and a message with either the number removed or a failure text; the
 * dialog then dismisses itself.
 */
package com.lornelix.core.ui.dashboard.home

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.lornelix.core.R
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.model.device.bridge.BridgeConnectionStatus
import com.lornelix.core.use_case.api.bridge.DeleteBridgeUseCase
import com.lornelix.core.use_case.api.camera.DeleteCameraUseCase
import com.lornelix.core.use_case.device.bridge.GetBridgesUseCase
import com.lornelix.core.use_case.device.camera.GetCamerasUseCase
import com.lornelix.core.util.Result3
import com.lornelix.core.util.ThrowableResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The dashboard menu's "Remove offline devices" / "Remove offline bridges" (argument "bridges"):
 * asks, then deletes each offline camera (or bridge) of the account through the app's delete calls
 * and hands the dashboard its refresh result (page and message).
 */
class RemoveOfflineDialogFragment : DialogFragment() {

    /**
     * Read from the arguments on every access; a missing key reads as false, which selects
     * cameras.
     */
    private val bridges get() = requireArguments().getBoolean("bridges")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(if (bridges) R.string.remove_offline_bridges else R.string.remove_offline_devices)
        .setMessage(if (bridges) R.string.remove_offline_bridges_message else R.string.remove_offline_devices_message)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.delete, null)
        .create()

    override fun onStart() {
        super.onStart()
        // Kept open until the deletes are done, so their coroutine is not cancelled by a dismiss.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { button ->
            button.isEnabled = false
            lifecycleScope.launch {
                // Cancellation is rethrown so the coroutine ends normally with the fragment. Any
                // other error becomes -1, which selects the failure message below.
                val removed = try { if (bridges) removeBridges() else removeCameras() } catch (e: CancellationException) { throw e } catch (e: Throwable) { -1 }
                parentFragmentManager.setFragmentResult(DashboardHomeFragment.REFRESH_KEY, bundleOf(
                    DashboardHomeFragment.REFRESH_DESTINATION_KEY to (if (bridges) DashboardCategory.BRIDGES else DashboardCategory.CAMERAS).ordinal,
                    DashboardHomeFragment.REFRESH_MESSAGE_KEY to
                        if (removed < 0) getString(R.string.remove_offline_failed) else getString(R.string.remove_offline_done, removed),
                ))
                dismiss()
            }
        }
    }

    private suspend fun removeCameras(): Int {
        val delete = DeleteCameraUseCase()
        // At most 1000 cameras are listed. The count covers only deletes that returned
        // Result3.Success, so a failed delete lowers the number without stopping the rest.
        return GetCamerasUseCase()(include = listOf(Camera.Include.STATUS), limit = 1000).results
            .filter { it.isOffline }.count { delete(it.id) is Result3.Success }
    }

    private suspend fun removeBridges(): Int {
        val page = GetBridgesUseCase()(listOf(Bridge.Include.STATUS), 1000)
        // A failed listing is thrown, and the caller's catch turns it into the failure message. A
        // bridge with a null status does not match the offline filter.
        if (page is ThrowableResult.Error) throw page.throwable
        val delete = DeleteBridgeUseCase()
        return (page as ThrowableResult.Success).data.results
            .filter { it.status?.connectionStatus == BridgeConnectionStatus.DEVICE_OFFLINE }
            .count { delete(it.id) is Result3.Success }
    }
}
