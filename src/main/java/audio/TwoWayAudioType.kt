package audio

/** How a camera's feed carries talk-back audio: both ways at once, or one way at a time. */
enum class TwoWayAudioType { FullDuplex, HalfDuplex }
