package app.observability

/**
 * Checks what mobile observability is started with.
 */
internal object ApiError {
    /**
     * The reports and the per-uid clients need the app's context, so a start without one fails.
     */
    fun checkContext(contextHolder: ContextHolder?) {
        requireNotNull(contextHolder) { "MobileObservability.init() needs a ContextHolder" }
    }
}
