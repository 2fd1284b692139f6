package devices

/** A device page that reloads its list when the dashboard's saved sort changed elsewhere. */
interface DeviceUpdateListener {
    fun reloadBridges()
}
