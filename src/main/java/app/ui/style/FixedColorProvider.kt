package app.ui.style

import android.content.Context
import androidx.compose.ui.graphics.Color

/**
 * Returns the stored color for any context; the context is never read.
 */
data class FixedColorProvider(val color: Color) : ColorProvider {
    override fun color(context: Context): Color = color
}
