package destinations

/** A screen of the app that code outside the navigation graph can open (Navigator.navigate). */
sealed class Destination {
    /** The recorded video of a device at the time of an event (ISO-8601). */
    data class DeviceEvent(val deviceId: String, val eventTimestamp: String) : Destination()
}
