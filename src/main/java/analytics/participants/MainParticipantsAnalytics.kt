/*
 * Each call to openMainParticipants sends the fixed event "open_change_main_participants" through
 * the injected Analytics using sendWithDefaults.
 */
package analytics.participants

import analytics.Analytics
import analytics.sendWithDefaults
import analyticsapi.MainParticipantsAnalyticsApi

class MainParticipantsAnalytics(
    private val analytics: Analytics
) : MainParticipantsAnalyticsApi {

    override fun openMainParticipants() {
        analytics.sendWithDefaults("open_change_main_participants")
    }

    private companion object
}
