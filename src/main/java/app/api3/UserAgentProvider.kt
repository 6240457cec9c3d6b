package app.api3

import android.os.Build
import app.cloud.CloudApiConfigs

/** "App/version (Android release; manufacturer model)", built once from the given client. */
class UserAgentProvider(client: CloudApiConfigs.Client) : providers.UserAgentProvider {
    private val userAgent =
        "${client.app}/${client.version} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"

    override fun getUserAgent(): String = userAgent
}
