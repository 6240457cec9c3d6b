/*
 * Each call to openOptionalParticipants sends the fixed event "open_change_optional_participants"
 * through the injected Analytics using sendWithDefaults.
 */
package analytics.participants

import analytics.Analytics
import analytics.sendWithDefaults
import analyticsapi.OptionalParticipantsAnalyticsApi

class OptionalParticipantsAnalytics(
    private val analytics: Analytics
) : OptionalParticipantsAnalyticsApi {
    override fun openOptionalParticipants() {
        analytics.sendWithDefaults("open_change_optional_participants")
    }

    private companion object
}
