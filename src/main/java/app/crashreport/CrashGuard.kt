/*
 * Records errors that callers caught and chose to survive, but only after enable() has been
 * called. report() marks the source object as handled, logs and sends a CrashShield report when
 * r_2.j() is true, then passes the error to rethrowOnMain. isHandled lets other code ask whether
 * an object was already reported.
 */
package app.crashreport

import android.os.Handler
import android.os.Looper
import com.facebook.r_2
import instrument.AnrReport
import instrument.CrashLogger
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    private var enabled: Boolean = false

    // Weakly held, so reported objects can still be collected.
    private val handledObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun shouldCrash(): Boolean = false

    @JvmStatic
    fun report(error: Throwable?, source: Any) {
        // Until enable() runs, nothing is recorded, so isHandled returns false for every object.
        if (!enabled) return

        handledObjects += source

        if (r_2.j()) {
            CrashLogger.log(error)
            AnrReport.AnrReportFactory
                .create(error, AnrReport.AnrType.CrashShield)
                .send()
        }

        rethrowOnMain(error)
    }

    @JvmStatic
    fun isHandled(data: Any): Boolean {
        return handledObjects.contains(data)
    }


    @JvmStatic
    fun rethrowOnMain(error: Throwable?) {
        // shouldCrash returns false as written, so the main-thread rethrow is never posted.
        if (shouldCrash()) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(error)
            }
        }
    }
}
