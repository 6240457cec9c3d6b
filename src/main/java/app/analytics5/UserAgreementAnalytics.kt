/*
 * Sends one named event to the MapSink each time trackOpenUserAgreement is called, with no extra
 * parameters.
 */
package app.analytics5

import app.mapcall.MapSink
import app.tracking.UserAgreementTracker

class UserAgreementAnalytics(private val analytics: MapSink): UserAgreementTracker {

    override fun trackOpenUserAgreement() {
        analytics.send("open_user_agreement_screen")
    }
}
