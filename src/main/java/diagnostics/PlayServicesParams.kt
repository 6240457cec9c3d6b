/*
 * Records under "has_play_services" whether the Google Play services check for this context
 * returns success.
 */
package diagnostics

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Параметры, относящие к сервисам Google Play
 */
class PlayServicesParams(private val context: Context) : BaseParams() {
    private val sectionName = "play_services"

    override fun getSectionName(): String {
        return sectionName
    }

    private fun isAvailable(): Boolean {
        // 0 — сервисы Google Play доступны
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
    }

    override fun fillParams(params: MutableMap<String?, String?>) {
        // An exception from the availability check is caught in addParams, which then stores the
        // failure marker under "play_services".
        params["has_play_services"] = isAvailable().toString()
    }
}
