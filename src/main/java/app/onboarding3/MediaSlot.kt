/*
 * Media shown on a page. Its single case pairs an image painter with a CarouselStyle variant,
 * which is imported here as MediaVariant.
 */
package app.onboarding3

import app.onboarding3.CarouselStyle as MediaVariant

import androidx.compose.ui.graphics.painter.Painter

sealed interface MediaSlot {
    data class Image(
        val painter: Painter,
        val variant: MediaVariant
    ) : MediaSlot
}
