package diagnostics

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Параметры, относящие к дисплею устройства
 */
class DisplayParams(private val context: Context) : BaseParams() {
    private val sectionName = "display"

    override fun getSectionName(): String {
        return sectionName
    }

    // Определение группы плотности экрана по DisplayMetrics.density
    private fun getDensityBucket(metrics: DisplayMetrics): String {
        // Branches are tested in order and the first match wins. Density 2.0 gives "xhdpi", 3.0
        // gives "xxhdpi", and 4.0 and above fall to "xxxhdpi".
        return when {
            metrics.density >= 0.75f && metrics.density < 1f -> "ldpi"
            metrics.density >= 1f && metrics.density < 1.5f -> "mdpi"
            metrics.density >= 1.5f && metrics.density < 2f -> "hdpi"
            metrics.density >= 2f && metrics.density < 3f -> "xhdpi"
            metrics.density >= 3f && metrics.density < 4f -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    /**
     * The lookup runs once at construction and is null if the service is unavailable.
     */
    private val windowManager: WindowManager? = androidx.core.content.ContextCompat.getSystemService(context, WindowManager::class.java)

    private fun getFontScale(): Float {
        return context.resources.configuration.fontScale
    }

    private fun getResolutionInfo(): String {
        // Real display resolution
        val display = windowManager?.defaultDisplay

        // A missing WindowManager or display gives "No info" rather than an exception.
        if (display == null) {
            return "No info"
        }

        // Real metrics give the full physical size, including system bars. Example: "1080 x 2400 |
        // xhdpi" for density 2.75.
        val realMetrics = DisplayMetrics()
        display.getRealMetrics(realMetrics)
        return "${realMetrics.widthPixels} x ${realMetrics.heightPixels} | ${getDensityBucket(realMetrics)}"
    }

    override fun fillParams(params: MutableMap<String?, String?>) {
        params["display_resolution_and_density"] = getResolutionInfo()
        params["display_font_scale"] = getFontScale().toString()
    }
}
