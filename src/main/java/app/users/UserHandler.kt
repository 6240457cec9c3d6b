package app.users

/**
 * Handles a tap on a user (an attendee or organizer) shown by the calendar; returns true when the
 * tap was handled.
 */
interface UserHandler {
    fun handle(params: UserTapParams): Boolean
}
