package analyticsapi

/**
 * Analytics of the main participants screen.
 */
interface MainParticipantsAnalyticsApi {
    fun openMainParticipants()
}
