/*
 * Starts ANR handling at most once and uploads saved ANR reports. start sets an atomic flag,
 * uploads pending reports when r_2.j() is true, then begins AnrMonitor polling. uploadReports
 * reads every stored report file, keeps the reportable ones in compareTo order and posts up to
 * five as a JSON array under "anr_reports". Deletion happens later, inside the post callback, and
 * only after a response whose b() is null and whose d() carries success true. Failures go to
 * CrashGuard.report.
 */
package app.anr

import app.anr.storage.AnrReport
import app.anr.storage.AnrStorage
import app.crashreport.CrashGuard
import app.feature.FeatureCheck
import com.facebook.r_2
import com.facebook.u_2
import com.facebook.x_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

internal object AnrReportUploader {
    /**
     * Set on the first start call and never cleared here, so each later call returns at once.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashGuard.isHandled(AnrReportUploader::class.java)) return
        try {
            // The flag is set before any work, so if uploading or scheduling throws, later start
            // calls still skip both.
            if (started.getAndSet(true)) {
                // already started
                return
            }
            // Only the upload depends on r_2.j(), and monitoring starts either way.
            if (r_2.j()) {
                uploadReports()
            }
            AnrMonitor.startMonitoring()
        } catch (th: Throwable) {
            CrashGuard.report(th, AnrReportUploader::class.java)
        }
    }

    // sends at most five reports and deletes every reportable one once the server confirms
    @JvmStatic
    fun uploadReports() {
        if (CrashGuard.isHandled(AnrReportUploader::class.java)) {
            return
        }
        try {
            // When FeatureCheck.isDisabled is true, nothing is read, posted or deleted.
            if (FeatureCheck.isDisabled()) {
                return
            }
            val anrReports: List<AnrReport> = AnrStorage.reportFiles().map { AnrReport.AnrReportFactory.fromFile(it) }
            // Sorted ascending by AnrReport.compareTo, so the first five in that order are the
            // ones sent.
            val anrMap = anrReports
                .filter(AnrReport::isReportable)
                .sortedWith { f1, f2 -> f1.compareTo(f2) }

            // generate request body
            val jsonArray = JSONArray()
            // With 8 reportable reports, indices 0 to 4 are sent, and with 3, indices 0 to 2. With
            // none, an empty array is still posted.
            for (i in 0 until min(anrMap.size, 5)) {
                jsonArray.put(anrMap[i])
            }

            AnrStorage.postReports(
                    "anr_reports",
                    jsonArray,
                    object : u_2.b_2 {
                        override fun a(response: x_2) {
                            try {
                                // Deletion needs b() to be null and success to be true. A null d()
                                // makes success null, so nothing is deleted.
                                if (response.b() == null) {
                                    // A missing "success" key makes getBoolean throw
                                    // JSONException, which the catch below swallows, and the files
                                    // stay in place.
                                    val success = response.d()?.getBoolean("success")
                                    if (success == true) {
                                        anrMap.forEach(AnrReport::delete)
                                    }
                                }
                            } catch (jsonException: JSONException) {
                                // ignore malformed response
                            }
                        }
                    }
            )
        } catch (th: Throwable) {
            CrashGuard.report(th, AnrReportUploader::class.java)
        }
    }
}
