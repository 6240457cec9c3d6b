/*
 * Each call to openMoreParticipants sends the fixed event "open_more_participants" through the
 * injected Analytics using sendWithDefaults.
 */
package analytics.participants

import analytics.Analytics
import analytics.sendWithDefaults
import analyticsapi.MoreParticipantsAnalyticsApi

class MoreParticipantsAnalytics(
    private val analytics: Analytics
) : MoreParticipantsAnalyticsApi {

    override fun openMoreParticipants() {
        analytics.sendWithDefaults("open_more_participants")
    }

    private companion object
}
