/*
 * Pads modals by orientation, device type and navigation mode. Landscape without gesture
 * navigation adds u0_2.c, and landscape on a non-tablet adds o_2.k over u0_2.a with the design
 * system's horizontal padding. Portrait adds neither.
 */
package design.utils

import E.u0_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.design.compose.DesignSystem
import design.screen.ScreenUtils

@Composable
fun Modifier.modalPadding(): Modifier {
    val navigationMode = LocalContext.current.getNavigationMode()
    return then(if (ScreenUtils.isLandscape() && navigationMode != NavigationMode.Gesture) u0_2.c(Modifier) else Modifier)
        .then(
            if (!ScreenUtils.isLandscape() || ScreenUtils.isTablet()) Modifier
            else o_2.k(
                u0_2.a(Modifier),
                DesignSystem.sizes.horizontalPadding
            )
        )
}
