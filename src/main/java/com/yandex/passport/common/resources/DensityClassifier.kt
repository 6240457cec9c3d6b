/*
 * Maps the display's density in dpi to an ImageQuality bucket, reading the metrics again on each
 * property access.
 */
package com.yandex.passport.common.resources

import android.content.res.Resources
import android.util.DisplayMetrics

class DensityClassifier(private val resources: Resources) {
  val densityBucket: ImageQuality
    get() {
      // Only exact matches count, so intermediate densities such as 420 dpi fall to MEDIUM, as do
      // unknown values.
      return when (resources.displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_LOW -> ImageQuality.LOW
        DisplayMetrics.DENSITY_MEDIUM -> ImageQuality.MEDIUM
        DisplayMetrics.DENSITY_HIGH -> ImageQuality.HIGH
        DisplayMetrics.DENSITY_XHIGH -> ImageQuality.EXTRA_HIGH
        DisplayMetrics.DENSITY_XXHIGH, DisplayMetrics.DENSITY_XXXHIGH -> ImageQuality.EXTRA_EXTRA_HIGH
        else -> ImageQuality.MEDIUM
      }
    }
}
