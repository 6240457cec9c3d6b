/*
 * Builds a 24 by 24 dp outlined circle with a question mark as a Compose ImageVector. It is
 * created on the first read of IconGroup.faqOutlineMd, and the cached instance is returned after
 * that. One black fill path holds four subpaths under the NonZero rule. An outer circle and an
 * inner circle wound the other way make a ring, and a dot and a question mark, wound like the
 * outer circle, sit filled inside the ring's hole.
 */
package app.icons6

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import icons.IconGroup
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.Color

/**
 * This field is null until the getter's first run builds the vector; it then keeps that vector for
 * all later reads.
 */
private var cachedIcon: ImageVector? = null

public val IconGroup.faqOutlineMd: ImageVector
    get() {
        // On later reads, this fast path skips the whole build and returns the stored instance.
        if (cachedIcon != null) return cachedIcon!!
        // 224 leaves the last three builder parameters at their defaults
        cachedIcon = ImageVector.Builder(
            "FaqOutlineMd",
            Dp(24.0f),
            Dp(24.0f),
            24.0f,
            24.0f,
        ).apply {
            // The fill is opaque black. The shape is drawn by fill alone, because the path gets a
            // null stroke brush with a width of 0.
            val fill = SolidColor(Color(0xFF000000))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            val pathBuilder = PathBuilder().apply {
                // The outer circle has its centre at (12, 12) and a radius of 10. It is drawn as
                // eight cubic segments running clockwise on screen, from the top toward the right.
                moveTo(12.0f, 2.0f)
                curveTo(14.652f, 2.0f, 17.196f, 3.053f, 19.071f, 4.929f)
                curveTo(20.947f, 6.804f, 22.0f, 9.348f, 22.0f, 12.0f)
                curveTo(22.0f, 14.652f, 20.947f, 17.196f, 19.071f, 19.071f)
                curveTo(17.196f, 20.947f, 14.652f, 22.0f, 12.0f, 22.0f)
                curveTo(9.348f, 22.0f, 6.804f, 20.947f, 4.929f, 19.071f)
                curveTo(3.053f, 17.196f, 2.0f, 14.652f, 2.0f, 12.0f)
                curveTo(2.0f, 9.348f, 3.053f, 6.804f, 4.929f, 4.929f)
                curveTo(6.804f, 3.053f, 9.348f, 2.0f, 12.0f, 2.0f)
                close()

                // The inner circle has a radius of 8 and is traced the other way, from the top
                // toward the left. Inside it the windings are +1 and −1, which sum to 0, so it
                // stays empty and a ring 2 units wide remains.
                moveTo(12.0f, 4.0f)
                curveTo(9.878f, 4.0f, 7.843f, 4.842f, 6.343f, 6.343f)
                curveTo(4.842f, 7.843f, 4.0f, 9.878f, 4.0f, 12.0f)
                curveTo(4.0f, 14.122f, 4.842f, 16.157f, 6.343f, 17.657f)
                curveTo(7.843f, 19.157f, 9.878f, 20.0f, 12.0f, 20.0f)
                curveTo(14.122f, 20.0f, 16.157f, 19.157f, 17.657f, 17.657f)
                curveTo(19.157f, 16.157f, 20.0f, 14.122f, 20.0f, 12.0f)
                curveTo(20.0f, 9.878f, 19.157f, 7.843f, 17.657f, 6.343f)
                curveTo(16.157f, 4.842f, 14.122f, 4.0f, 12.0f, 4.0f)
                close()

                // The dot has a radius of 1.5 and its centre at (12, 16.5). It is wound like the
                // outer circle, so inside the ring's hole its winding is 1 and it is filled.
                moveTo(12.0f, 15.0f)
                curveTo(12.828f, 15.0f, 13.5f, 15.672f, 13.5f, 16.5f)
                curveTo(13.5f, 17.328f, 12.828f, 18.0f, 12.0f, 18.0f)
                curveTo(11.172f, 18.0f, 10.5f, 17.328f, 10.5f, 16.5f)
                curveTo(10.5f, 15.672f, 11.172f, 15.0f, 12.0f, 15.0f)
                close()

                // The question mark starts near (12, 6) at the top of the hook and runs clockwise.
                // Its stem ends at y = 14.002, between x = 11 and x = 13, and the hook's left tip
                // is flat at y = 9.564, from x = 8.01 to 10.204.
                moveTo(11.989f, 6.002f)
                curveTo(12.647f, 5.997f, 13.303f, 6.078f, 13.94f, 6.242f)
                curveTo(14.372f, 6.373f, 14.772f, 6.597f, 15.11f, 6.901f)
                curveTo(15.405f, 7.178f, 15.635f, 7.52f, 15.783f, 7.901f)
                curveTo(15.935f, 8.327f, 16.011f, 8.778f, 16.008f, 9.231f)
                curveTo(16.023f, 9.629f, 15.961f, 10.026f, 15.825f, 10.398f)
                curveTo(15.69f, 10.771f, 15.483f, 11.111f, 15.218f, 11.401f)
                curveTo(15.0f, 11.647f, 14.755f, 11.866f, 14.486f, 12.052f)
                lineTo(13.765f, 12.561f)
                curveTo(13.556f, 12.699f, 13.407f, 12.864f, 13.24f, 13.052f)
                curveTo(13.164f, 13.132f, 13.104f, 13.228f, 13.064f, 13.333f)
                curveTo(13.023f, 13.438f, 12.998f, 13.55f, 13.0f, 13.662f)
                verticalLineTo(14.002f)
                horizontalLineTo(11.0f)
                verticalLineTo(13.672f)
                curveTo(10.985f, 13.285f, 11.066f, 12.9f, 11.209f, 12.542f)
                curveTo(11.34f, 12.262f, 11.514f, 12.005f, 11.726f, 11.782f)
                curveTo(11.928f, 11.568f, 12.159f, 11.383f, 12.409f, 11.231f)
                curveTo(12.644f, 11.081f, 12.87f, 10.914f, 13.082f, 10.731f)
                curveTo(13.284f, 10.561f, 13.459f, 10.359f, 13.599f, 10.132f)
                curveTo(13.752f, 9.859f, 13.827f, 9.546f, 13.814f, 9.231f)
                curveTo(13.813f, 9.049f, 13.786f, 8.867f, 13.735f, 8.691f)
                curveTo(13.684f, 8.516f, 13.572f, 8.355f, 13.45f, 8.222f)
                // The hook's inner edge returns from right to left along y = 7.75 before it drops
                // to the tip. This inner contour sets the thickness of the hook's curve.
                curveTo(13.029f, 7.887f, 12.656f, 7.75f, 12.003f, 7.75f)
                curveTo(11.349f, 7.75f, 10.961f, 7.888f, 10.55f, 8.212f)
                curveTo(10.428f, 8.345f, 10.333f, 8.506f, 10.282f, 8.682f)
                curveTo(10.226f, 8.856f, 10.2f, 9.381f, 10.204f, 9.564f)
                horizontalLineTo(8.01f)
                lineTo(8.022f, 9.172f)
                curveTo(8.049f, 8.738f, 8.12f, 8.211f, 8.234f, 7.892f)
                curveTo(8.379f, 7.509f, 8.609f, 7.166f, 8.907f, 6.892f)
                curveTo(9.236f, 6.596f, 9.622f, 6.375f, 10.039f, 6.242f)
                curveTo(10.676f, 6.077f, 11.332f, 5.996f, 11.989f, 6.002f)
                close()
            }
            // 14336 leaves the last three float parameters at their defaults
            addPath(
                pathBuilder.nodes,
                pathFillType,
                "",
                fill,
                1.0f,
                null,
                1.0f,
                0.0f,
                strokeLineCap,
                strokeLineJoin,
                4.0f,
            )
        }
            .build()

        // The !! is needed because a mutable top-level var cannot be smart-cast; by this point it
        // holds the vector built just above.
        return cachedIcon!!
    }
