package forceUpdate.logic

import android.os.Build
import forceupdate.AppVersion

/**
 * The device's platform version (API level) as a version, compared with a config's minimal one.
 */
object AnalyticsTrackerWrapper {
    fun appVersion(): AppVersion? = AppVersion(Build.VERSION.SDK_INT, 0, 0)
}
