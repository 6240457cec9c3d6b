package app.profile

/**
 * Asks for the profile to be brought up to date (ProfileSyncer: a sign-in request to the host).
 */
interface SyncTrigger {
    fun syncProfile()
}
