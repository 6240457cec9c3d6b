/*
 * Maps each running app process name to its pid through ActivityManager, skipping pid 0; if two
 * entries share a name, the later one wins.
 */
package app.metrica.stats

import android.app.ActivityManager
import android.content.Context
import android.os.DeadSystemException

object ProcessListReader {
    fun getRunningProcessMap(applicationContext: Context): Map<String, Int> {
        return try {
            val am = applicationContext.getSystemService("activity") as ActivityManager
            val infos = am.runningAppProcesses ?: emptyList()

            infos.filter { it.pid != 0 }.associate { it.processName to it.pid }
        } catch (e: RuntimeException) {
            // A dead system server surfaces as a RuntimeException caused by DeadSystemException
            // and yields an empty map; any other failure is rethrown.
            if (e.cause is DeadSystemException) {
                emptyMap()
            } else {
                throw e
            }
        }
    }
}
