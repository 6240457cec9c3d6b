package app.tracking

/**
 * Tracks the user agreement screen for analytics.
 */
interface UserAgreementTracker {
    fun trackOpenUserAgreement()
}
