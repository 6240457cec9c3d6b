package analyticsapi

/**
 * Analytics of the more participants screen.
 */
interface MoreParticipantsAnalyticsApi {
    fun openMoreParticipants()
}
