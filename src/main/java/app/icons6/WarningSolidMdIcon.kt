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
 * Built on the first read and reused after that. A private top-level property is scoped to its
 * file, so each icon file has its own cache under this same name.
 */
private var cachedIcon: d_2? = null

public val IconGroup.warningSolidMd: d_2
    get() {
        // A mutable top-level property can't be smart-cast after a null check, so the !! is needed
        // here and at the return.
        if (cachedIcon != null) return cachedIcon!!
        // 224 leaves the last three builder parameters at their defaults
        cachedIcon = d_2.a_2(
            "WarningSolidMd",
            h_2.p(24.0f),
            h_2.p(24.0f),
            24.0f,
            24.0f,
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
                // The end points lie 10 units from (12,12), 45° apart. For example, 19.071 = 12 +
                // 10 × cos 45°.
                k(12.0f, 2.0f)
                d(14.652f, 2.0f, 17.196f, 3.053f, 19.071f, 4.929f)
                d(20.947f, 6.804f, 22.0f, 9.348f, 22.0f, 12.0f)
                d(22.0f, 14.652f, 20.947f, 17.196f, 19.071f, 19.071f)
                d(17.196f, 20.947f, 14.652f, 22.0f, 12.0f, 22.0f)
                d(9.348f, 22.0f, 6.804f, 20.947f, 4.929f, 19.071f)
                d(3.053f, 17.196f, 2.0f, 14.652f, 2.0f, 12.0f)
                d(2.0f, 9.348f, 3.053f, 6.804f, 4.929f, 4.929f)
                d(6.804f, 3.053f, 9.348f, 2.0f, 12.0f, 2.0f)
                c()

                // This dot, and the bar from (10.5,6) down to (11,14), start the opposite way
                // round to the ring. That makes them holes in the disc under either fill rule.
                k(12.0f, 15.5f)
                d(11.033f, 15.5f, 10.25f, 16.284f, 10.25f, 17.25f)
                d(10.25f, 18.216f, 11.033f, 19.0f, 12.0f, 19.0f)
                d(12.967f, 19.0f, 13.75f, 18.216f, 13.75f, 17.25f)
                d(13.75f, 16.284f, 12.967f, 15.5f, 12.0f, 15.5f)
                c()

                k(10.5f, 6.0f)
                i(11.0f, 14.0f)
                g(13.0f)
                i(13.5f, 6.0f)
                g(10.5f)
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
