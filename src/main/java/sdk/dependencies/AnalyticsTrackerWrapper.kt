package sdk.dependencies

/**
 * The host's tooltip hook (`TooltipHandler` to the templates panel): told when the user has closed
 * the event templates; the app then emits its refresh, the calendar tab's tooltip events.
 */
fun interface AnalyticsTrackerWrapper {
    fun dismiss()
}
