/*
 * Collects OS, device, locale, time, root, storage and memory details into "sys_" entries.
 * fillParams fills them in a fixed order. Storage and RAM figures pass through formatBytes, which
 * picks a 1024-based unit from ByteUnit and renders the number with a shared DecimalFormat. The
 * formatters are built lazily once per instance, and the ActivityManager is looked up at
 * construction and may be null.
 */
package diagnostics

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.log10
import kotlin.math.pow

/**
 * Параметры, относящие к самой ОС
 */
class SystemParams(private val context: Context) : BaseParams() {
    /**
     * Maps a power of 1024 to its suffix, so MB stands for 1024^2 bytes.
     */
    private enum class ByteUnit(
        val exponent: Int,
        val suffix: String,
    ) {
        BYTES(0, "b"),
        KB(1, "Kb"),
        MB(2, "Mb"),
        GB(3, "Gb"),
        TB(4, "Tb"),
        ;

        companion object {
            fun getSuffixForExponent(exponent: Int): String {
                // Exponents without a matching entry fall back to the TB suffix.
                return entries.firstOrNull { unit -> unit.exponent == exponent }?.suffix ?: TB.suffix
            }
        }
    }

    private val sectionName = "sys"
    private val activityManager: ActivityManager? = androidx.core.content.ContextCompat.getSystemService(context, ActivityManager::class.java)

    // Форматтеры создаются лениво, один раз на экземпляр
    private val timeFormatLazy = lazy { SimpleDateFormat("HH:mm:ss dd.MM.yyyy", Locale.getDefault()) }
    private val decimalFormatLazy = lazy { DecimalFormat("##0.#") }

    override fun getSectionName(): String {
        return sectionName
    }

    // Пути к файлам, наличие которых указывает на root
    private companion object {
        private val rootPaths =
            arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su",
            )
    }

    private fun hasTestKeys(): Boolean {
        val buildTags = Build.TAGS ?: return false

        // Characters at or below the space character are trimmed from both ends before the
        // substring search. A null tag string counts as no test keys.
        return buildTags.trim { it <= ' ' }.contains("test-keys")
    }

    /**
     * Returns true at the first listed path that exists. The build tag check decides only when
     * none of the paths exists.
     */
    private fun isRooted(): Boolean {
        rootPaths.forEach { rootFilePath ->
            if (File(rootFilePath).exists()) {
                return true
            }
        }

        return hasTestKeys()
    }

    /**
     * Example: 1536 gives log base 1024 ≈ 1.06, which truncates to 1, so 1536 / 1024 = 1.5 and the
     * result is "1.5Kb". Zero or negative input skips the logarithm and prints "0b". The pattern
     * keeps at most one fractional digit.
     */
    private fun formatBytes(bytes: Long): String {
        val pow = if (bytes <= 0) 0 else log10(bytes.toDouble()) / log10(1024.0)
        val truncatedWithOrder = pow.toInt()

        val value = if (bytes <= 0) 0 else bytes / 1024.0.pow(truncatedWithOrder.toDouble())
        val suffix = ByteUnit.getSuffixForExponent(truncatedWithOrder)

        val decimalFormat = getDecimalFormat()

        return decimalFormat.format(value) + suffix
    }

    private fun getTotalMemory(activityManager: ActivityManager): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }

    private fun getUsedMemory(activityManager: ActivityManager): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem - memoryInfo.availMem
    }

    private fun getRamUsage(): String {
        if (activityManager == null) {
            return "No info"
        }

        // Each helper calls getMemoryInfo on its own, so the used and total figures come from two
        // snapshots taken one after the other.
        val totalMem = getTotalMemory(activityManager)

        val hrUsedMem = formatBytes(getUsedMemory(activityManager))
        val hrTotalMem = formatBytes(totalMem)

        return "used: $hrUsedMem | total: $hrTotalMem"
    }

    private fun getCurrentTime(): String {
        return getTimeFormat().format(Calendar.getInstance().time)
    }

    private fun getLocale(): String {
        return context.resources.configuration.locales[0].toString()
    }

    private fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }

    private fun getDecimalFormat(): DecimalFormat {
        return decimalFormatLazy.value
    }

    /**
     * Total and free bytes are the block size times the block counts, and used is their
     * difference. For example, 4096-byte blocks with 1000 in total give 4096000 bytes, shown as
     * "3.9Mb".
     */
    private fun formatStorageUsage(externalFolder: File): String {
        val statFs = StatFs(externalFolder.path)
        val blockSize = statFs.blockSizeLong
        val totalBlocks = statFs.blockCountLong
        val freeBlocks = statFs.freeBlocksLong

        val totalStorage = blockSize * totalBlocks
        val freeStorage = blockSize * freeBlocks
        val usedStorage = totalStorage - freeStorage

        val hrUsedStorage = formatBytes(usedStorage)
        val hrTotalStorage = formatBytes(totalStorage)

        return "used: $hrUsedStorage | total: $hrTotalStorage"
    }

    private fun getInternalStorageInfo(): String {
        val internalFolder = Environment.getDataDirectory()
        return formatStorageUsage(internalFolder)
    }

    private fun getExternalStorageInfo(): String {
        // Any state other than MEDIA_MOUNTED, including read-only mounting, returns this marker
        // without calling StatFs.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return "No SD card"
        }

        val externalFolder = Environment.getExternalStorageDirectory()

        return formatStorageUsage(externalFolder)
    }

    /**
     * An exception in any step stops the remaining steps. Entries written before it stay in the
     * map, and addParams adds the failure marker under "sys".
     */
    override fun fillParams(params: MutableMap<String?, String?>) {
        params["sys_OS"] = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

        params["sys_device_model"] = "${Build.MANUFACTURER} | ${Build.MODEL}"

        params["sys_current_locale"] = getLocale()

        params["sys_time_zone"] = getTimeZoneId()
        params["sys_current_time"] = getCurrentTime()

        params["sys_has_root"] = isRooted().toString()
        params["sys_disk_space_internal"] = getInternalStorageInfo()
        params["sys_disk_space_external"] = getExternalStorageInfo()

        params["sys_RAM"] = getRamUsage()
    }

    /**
     * The pattern and locale are fixed when the formatter is first used, so later changes to the
     * default locale do not affect it.
     */
    private fun getTimeFormat(): SimpleDateFormat {
        val lazyVal = timeFormatLazy
        return lazyVal.value
    }
}
