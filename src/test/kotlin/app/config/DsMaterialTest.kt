package app.config

import androidx.compose.ui.graphics.Color
import app.design.compose.DsColorScheme
import org.junit.Assert.assertEquals
import org.junit.Test

class DsMaterialTest {

    /** With no brand colour the Material accents fall back to opaque black on white, and the scrim is opaque. */
    @Test
    fun withoutBrandTheAccentsAreOpaqueBlackOnWhite() {
        val scheme = DsMaterial.createColorScheme(DsColorScheme(isDark = false), null)

        assertEquals(Color.Black, scheme.primary)
        assertEquals(Color.White, scheme.primaryContainer)
        assertEquals(1f, scheme.scrim.alpha)
    }
}
