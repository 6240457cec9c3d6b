package app.icons6

import B0.d_2
import B0.f_2
import h1.h_2
import icons.IconGroup
import v0.Q0_2
import v0.f1_2
import v0.g1_2
import v0.h1_2
import v0.r0_2

/**
 * Filled on the first read of editOutlineSm and returned unchanged afterwards. Being private, it
 * can't clash with the other icon files' caches.
 */
private var cachedIcon: d_2? = null

public val IconGroup.editOutlineSm: d_2
    get() {
        // A mutable top-level property isn't smart-cast after the null check, so !! is still
        // needed.
        if (cachedIcon != null) return cachedIcon!!
        // 224 leaves the last three builder parameters at their defaults
        cachedIcon = d_2.a_2(
            "EditOutlineSm",
            h_2.p(16.0f),
            h_2.p(16.0f),
            16.0f,
            16.0f,
            0L,
            0,
            false,
            224,
            null,
        ).apply {
            val fill = f1_2(r0_2.d(0xFF000000), null)
            val strokeLineCap = g1_2.a.a()
            val strokeLineJoin = h1_2.a.b()
            val pathFillType = Q0_2.a.b()
            val pathBuilder = f_2().apply {
                // Every coordinate in these shapes stays between 1 and 15, inside the 16 by 16
                // viewport passed above.
                k(10.033f, 1.97f)
                d(10.942f, 1.254f, 12.223f, 1.256f, 13.13f, 1.974f)
                d(13.244f, 2.064f, 13.366f, 2.185f, 13.609f, 2.428f)
                d(13.853f, 2.672f, 13.975f, 2.794f, 14.065f, 2.908f)
                d(14.785f, 3.818f, 14.783f, 5.104f, 14.063f, 6.013f)
                d(13.972f, 6.127f, 13.849f, 6.249f, 13.604f, 6.492f)
                i(5.06f, 15.0f)
                g(2.001f)
                i(1.001f, 14.001f)
                i(1.0f, 10.94f)
                i(9.554f, 2.424f)
                d(9.797f, 2.181f, 9.919f, 2.06f, 10.033f, 1.97f)
                c()

                // Both this piece and the one at (12.2,3.149) run the opposite way round to the
                // outline above. This one first heads down the left side, and the other first
                // heads left along the top. Either way, they cut holes in the outline under either
                // fill rule.
                k(2.5f, 11.564f)
                i(2.501f, 13.379f)
                i(2.622f, 13.5f)
                g(4.44f)
                i(10.289f, 7.677f)
                i(8.351f, 5.738f)
                i(2.5f, 11.564f)
                c()

                k(12.2f, 3.149f)
                d(11.837f, 2.862f, 11.325f, 2.862f, 10.961f, 3.148f)
                d(10.932f, 3.171f, 10.885f, 3.215f, 10.612f, 3.486f)
                i(9.414f, 4.68f)
                i(11.352f, 6.618f)
                i(12.546f, 5.43f)
                d(12.821f, 5.156f, 12.865f, 5.109f, 12.888f, 5.08f)
                d(13.176f, 4.717f, 13.176f, 4.203f, 12.889f, 3.839f)
                d(12.866f, 3.81f, 12.823f, 3.762f, 12.549f, 3.488f)
                d(12.276f, 3.215f, 12.229f, 3.172f, 12.2f, 3.149f)
                c()
            }
            // 14336 leaves the last three float parameters at their defaults
            d_2.a_2.d(
                this,
                pathBuilder.f(),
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
                0.0f,
                0.0f,
                0.0f,
                14336,
                null,
            )
        }
            .f()

        return cachedIcon!!
    }
