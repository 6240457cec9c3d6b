/*
 * Applies a Compose blur from BlurParams only on Android 12 (API level S) and newer. On older
 * versions the modifier is returned unchanged, so nothing is blurred there.
 */
package design.utils

import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur

fun Modifier.blurIfSupported(config: BlurParams): Modifier {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        this.blur(config.radiusX, config.radiusY, BlurredEdgeTreatment(config.edgeTreatmentShape))
    } else {
        this
    }
}
