/*
 * A Glance ColorProvider that returns its one stored color whatever context is passed.
 */
package app.ui.style

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

data class FixedColorProvider(val color: Color) : ColorProvider {
    override fun getColor(context: Context): Color = color
}
