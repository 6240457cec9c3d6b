package app.attendees

/** Decides whether the attendee list may be edited now; it may tell the user why not. */
interface EditAttendeesListHolderStrategy {
    fun checkOnline(): Boolean
}

/** Lists other than the moderators' may always be edited. */
object EditStrategyDefaults : EditAttendeesListHolderStrategy {
    override fun checkOnline(): Boolean = true
}
