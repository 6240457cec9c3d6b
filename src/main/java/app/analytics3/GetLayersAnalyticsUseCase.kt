package app.analytics3

/**
 * Reports a failed load of the user's layers.
 */
fun interface GetLayersAnalyticsUseCase {
    fun track(info: ErrorAnalyticsInfo)
}
