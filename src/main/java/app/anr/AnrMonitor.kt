/*
 * Polls every 500 ms on one background scheduler thread to see whether the system flags this app
 * as not responding. When it does, saves a report holding the main thread's stack trace.
 * startMonitoring schedules MonitorTask, which gets the ActivityManager through getSystemService
 * on the object r_2.f() returns and hands it to reportAnrErrors. lastReportedMessage is the only
 * state kept between polls, and it stops an unchanged trace from being saved twice. Each entry
 * point returns early once CrashGuard.isHandled is true for it and passes caught throwables to
 * CrashGuard.report.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.anr.storage.AnrReport
import app.anr.storage.AnrStorage
import app.crashreport.CrashGuard
import com.facebook.r_2
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal object AnrMonitor {
    // actual uid of the app
    private val processUid = Process.myUid()
    // some background scheduler
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the trace of the last saved report. A hang that lasts over several 500 ms polls yields
     * the same trace and is saved once, while a different trace replaces this value.
     */
    private var lastReportedMessage = ""
    private val monitorTask = MonitorTask

    // saves a report only when the main thread's trace differs from the last saved one
    @JvmStatic
    fun reportAnrErrors(am: ActivityManager?) {
        if (CrashGuard.isHandled(AnrMonitor::class.java)) return
        try {
            am ?: return
            // A null list from processesInErrorState ends the call without saving anything.
            for (p in am.processesInErrorState ?: return) {
                // Only NOT_RESPONDING entries whose uid matches this process's uid go on, so
                // entries for other apps and crash entries are skipped.
                if (p.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || p.uid != processUid) continue
                val mainThread = Looper.getMainLooper().thread
                val trace = AnrStorage.stackTraceOf(mainThread)
                // Saving needs both a new trace and AnrStorage.isAnrThread being true for the main
                // thread, and the report text comes from the entry's shortMsg.
                if (trace != lastReportedMessage && AnrStorage.isAnrThread(mainThread)) {
                    lastReportedMessage = trace
                    AnrReport.AnrReportFactory.create(p.shortMsg, trace).save()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.report(th, AnrMonitor::class.java)
        }
    }

    @JvmStatic
    fun startMonitoring() {
        if (CrashGuard.isHandled(AnrMonitor::class.java)) return
        try {
            // Runs at once and then every 500 ms, and each call adds another schedule to the same
            // executor. AnrReportUploader.start reaches this only on its first call.
            executor.scheduleAtFixedRate(
                    monitorTask,
                    0,
                    500,
                    TimeUnit.MILLISECONDS
            )
        } catch (th: Throwable) {
            CrashGuard.report(th, AnrMonitor::class.java)
        }
    }

    private object MonitorTask : Runnable {
        override fun run() {
            if (CrashGuard.isHandled(MonitorTask)) return
            try {
                // The cast throws if the service is not an ActivityManager. That and any other
                // Exception is swallowed by the first catch, so only non-Exception throwables such
                // as Errors reach CrashGuard.report.
                val am = r_2.f()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnrErrors(am)
            } catch (ignored: Exception) {
                // nothing to report
            } catch (th: Throwable) {
                CrashGuard.report(th, MonitorTask)
            }
        }
    }
}
