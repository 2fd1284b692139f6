package player

interface AudioControls {

    /** Null means no mute state is known yet. */
    var audioMuted: Boolean?

    var audioVolume: Float?
}
