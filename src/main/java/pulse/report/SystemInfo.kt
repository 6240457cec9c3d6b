/*
 * Collects device facts for reports. Values that stay fixed while the process runs (memory size,
 * fingerprint, processor count, architecture, page size, clock ticks) live in private holder
 * objects. Each holder is computed on first access, because a Kotlin object is initialised when
 * first used. Display metrics are computed once by a version-specific path and cached for every
 * later caller, whatever Context that caller passes. Model, OS version and locale are read on each
 * call.
 */
package pulse.report

import android.annotation.TargetApi
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.system.Os
import android.system.OsConstants
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

internal object SystemInfo {
    // Display metrics, computed once on first use.
    private val cachedDisplayMetrics = AtomicReference<DisplayMetrics?>(null)

    fun getTotalMemory(): Long = TotalMemoryHolder.getTotalMemory()

    private fun readTotalMemory(): Long {
        val totalPages = Os.sysconf(OsConstants._SC_PHYS_PAGES)
        val pageSize = Os.sysconf(OsConstants._SC_PAGESIZE)
        // Total bytes are pages times page size, e.g. 524288 pages of 4096 bytes give 2147483648;
        // if either value is -1 the result is 0.
        return if (totalPages == -1L || pageSize == -1L) 0L else totalPages * pageSize
    }

    /**
     * Picks the newest path the running SDK supports: 34 and up read density from WindowMetrics,
     * 30 to 33 derive it from densityDpi, and older versions query the default display.
     */
    private fun selectDisplayMetrics(context: Context): DisplayMetrics =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                ::calcDisplayMetricsSdk34
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                ::calcDisplayMetricsSdk30
            }
            else -> ::calcDisplayMetricsSdk17
        }.invoke(context)

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun calcDisplayMetricsSdk17(context: Context): DisplayMetrics {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = dm.getDisplay(Display.DEFAULT_DISPLAY)

        // getMetrics fills the passed DisplayMetrics for the default display.
        return DisplayMetrics().also { display.getMetrics(it) }
    }

    @TargetApi(Build.VERSION_CODES.R)
    private fun calcDisplayMetricsSdk30(context: Context): DisplayMetrics {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Width and height come from the current window bounds, not from the physical display.
        val bounds = wm.currentWindowMetrics.bounds
        return DisplayMetrics().also { metrics ->
            metrics.widthPixels = bounds.width()
            metrics.heightPixels = bounds.height()
            // Density is densityDpi relative to 160 dpi, e.g. 480 dpi gives 3.0.
            metrics.density = context.resources.configuration.densityDpi / 160.0f
        }
    }

    @TargetApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private fun calcDisplayMetricsSdk34(context: Context): DisplayMetrics {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = wm.currentWindowMetrics
        val bounds = metrics.bounds
        return DisplayMetrics().also { outMetrics ->
            outMetrics.widthPixels = bounds.width()
            outMetrics.heightPixels = bounds.height()
            outMetrics.density = metrics.density
        }
    }

    /**
     * Double-checked caching: the unlocked read avoids locking once a value is set, and the second
     * read under the lock stops two threads from both computing and storing metrics.
     */
    private fun getCachedDisplayMetrics(context: Context): DisplayMetrics {
        var metrics = cachedDisplayMetrics.get()
        if (metrics == null) {
            synchronized(cachedDisplayMetrics) {
                metrics = cachedDisplayMetrics.get()
                if (metrics == null) {
                    metrics = selectDisplayMetrics(context).also { cachedDisplayMetrics.set(it) }
                }
            }
        }
        // The value here is never null: it is either the cached value or the one just stored.
        return metrics!!
    }

    fun getDisplayWidth(context: Context): Int = getCachedDisplayMetrics(context).widthPixels

    fun getDisplayHeight(context: Context): Int = getCachedDisplayMetrics(context).heightPixels

    @Suppress("SameParameterValue")
    fun getDensity(context: Context): Float = getCachedDisplayMetrics(context).density

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getFingerprint(): String = FingerprintHolder.getFingerprint()

    fun getLocale(): String {
        val locale = Locale.getDefault()
        val language = locale.language
        val country = locale.country
        // Example: English in the United States gives "en-US", while English with no country gives
        // "en".
        return if (country.isEmpty()) language else "$language-$country"
    }

    // Derive the machine architecture from Os.uname struct
    private fun readMachineArch(): String {
        val uname = Os.uname()
        if (uname != null) {
            return uname.machine
        }
        // Build.CPU_ABI is the fallback when uname returns null.
        return Build.CPU_ABI
    }

    fun getMachineArch(): String = MachineArchHolder.getMachineArch()

    // Falls back to 4096 when sysconf gives no value
    private fun readPageSize(): Long {
        val size = Os.sysconf(OsConstants._SC_PAGESIZE)
        return if (size > 0) size else 4096L
    }

    fun getPageSize(): Long = PageSizeHolder.getPageSize()

    // Falls back to 100 when sysconf gives no value
    @Suppress("SameParameterValue")
    private fun readClockTicks(): Long {
        val ticks = Os.sysconf(OsConstants._SC_CLK_TCK)
        return if (ticks > 0) ticks else 100L
    }

    @JvmStatic
    fun getClockTicks(): Long = ClockTicksHolder.getClockTicks()

    private object TotalMemoryHolder {
        private val totalMemory = readTotalMemory()

        fun getTotalMemory() = totalMemory
    }

    private object FingerprintHolder {
        /**
         * Truncated to at most 128 characters; shorter fingerprints are kept whole.
         */
        private val fingerprint = Build.FINGERPRINT.substring(0, min(Build.FINGERPRINT.length, 128))

        fun getFingerprint() = fingerprint
    }

    private object ProcessorCountHolder {
        /**
         * Sampled once on first use, so later changes in available processors are not reflected.
         */
        private val processorCount = Runtime.getRuntime().availableProcessors()

        fun getProcessorCount() = processorCount
    }

    private object MachineArchHolder {
        private val machineArch = readMachineArch()

        fun getMachineArch() = machineArch
    }

    fun getProcessorCount(): Int = ProcessorCountHolder.getProcessorCount()

    private object PageSizeHolder {
        private val pageSize = readPageSize()

        fun getPageSize() = pageSize
    }

    private object ClockTicksHolder {
        private val clockTicks = readClockTicks()

        fun getClockTicks() = clockTicks
    }
}
