package talkdownstatus

/** What the talkdown button shows: ready, talking, connecting (Muted), or an error and why. */
sealed class TalkdownStatus {
    data object Active : TalkdownStatus()
    data object Connected : TalkdownStatus()
    data object Muted : TalkdownStatus()
    data class Error(val reason: TalkdownError) : TalkdownStatus()
}

sealed class TalkdownError {
    data object Disconnected : TalkdownError()
    data class Failure(val cause: FailureCause) : TalkdownError()
    data object Unknown : TalkdownError()
}

sealed class FailureCause {
    data object Busy : FailureCause()
    data object Disconnected : FailureCause()
    data object Lost : FailureCause()
}
