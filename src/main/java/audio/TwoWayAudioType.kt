package audio

/** How a camera's feed carries talk-back audio: both ways at once, or one way at a time ([value]: its name in signalling). */
enum class TwoWayAudioType(val value: String) { FullDuplex("fullDuplex"), HalfDuplex("halfDuplex") }
