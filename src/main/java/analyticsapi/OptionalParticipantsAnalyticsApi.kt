package analyticsapi

/**
 * Analytics of the optional participants screen.
 */
interface OptionalParticipantsAnalyticsApi {
    fun openOptionalParticipants()
}
