package app.users

/** Told when the user taps a participant shown on an event. */
interface UserTapListener {
    fun onTapUser(params: UserTapParams)
}
