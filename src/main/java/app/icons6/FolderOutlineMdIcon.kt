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
 * Built once on the first read of folderOutlineMd and then reused. Because it is private, the name
 * is free in the other icon files.
 */
private var cachedIcon: d_2? = null

public val IconGroup.folderOutlineMd: d_2
    get() {
        // The !! stays because a mutable top-level property can't be smart-cast after the null
        // check.
        if (cachedIcon != null) return cachedIcon!!
        // 224 leaves the last three builder parameters at their defaults
        cachedIcon = d_2.a_2(
            "FolderOutlineMd",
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
                // The outer edge spans x from 2 to 22 and y from 3 to 20. The step from (10,3) to
                // (12,5) rises 2 units at 45°, which raises the left part of the top edge into the
                // tab.
                k(10.0f, 3.0f)
                i(12.0f, 5.0f)
                g(16.0f)
                d(17.864f, 5.0f, 18.795f, 5.0f, 19.53f, 5.305f)
                d(20.51f, 5.711f, 21.289f, 6.49f, 21.695f, 7.47f)
                d(22.0f, 8.205f, 22.0f, 9.137f, 22.0f, 11.0f)
                n(14.0f)
                d(22.0f, 15.863f, 22.0f, 16.795f, 21.695f, 17.53f)
                d(21.289f, 18.51f, 20.51f, 19.289f, 19.53f, 19.695f)
                d(18.795f, 20.0f, 17.864f, 20.0f, 16.0f, 20.0f)
                g(8.0f)
                d(6.136f, 20.0f, 5.205f, 20.0f, 4.47f, 19.695f)
                d(3.49f, 19.289f, 2.711f, 18.51f, 2.305f, 17.53f)
                d(2.0f, 16.795f, 2.0f, 15.863f, 2.0f, 14.0f)
                n(9.0f)
                d(2.0f, 7.136f, 2.0f, 6.205f, 2.305f, 5.47f)
                d(2.711f, 4.49f, 3.49f, 3.711f, 4.47f, 3.305f)
                d(5.205f, 3.0f, 6.136f, 3.0f, 8.0f, 3.0f)
                g(10.0f)
                c()

                // The inner edge spans x from 4 to 20 and y from 5 to 18, so the band is 2 units
                // wide on every side. Its notch from (11.172,7) to (9.172,5) runs parallel to the
                // outer step. It heads left first, against the outer edge's rightward start, so it
                // cuts a hole under either fill rule.
                k(8.0f, 5.0f)
                d(7.041f, 5.0f, 6.421f, 5.001f, 5.947f, 5.033f)
                d(5.491f, 5.064f, 5.318f, 5.118f, 5.234f, 5.152f)
                d(4.745f, 5.355f, 4.355f, 5.745f, 4.152f, 6.234f)
                d(4.118f, 6.318f, 4.064f, 6.491f, 4.033f, 6.947f)
                d(4.001f, 7.421f, 4.0f, 8.041f, 4.0f, 9.0f)
                n(14.0f)
                d(4.0f, 14.959f, 4.001f, 15.579f, 4.033f, 16.053f)
                d(4.064f, 16.509f, 4.118f, 16.682f, 4.152f, 16.766f)
                d(4.355f, 17.256f, 4.745f, 17.645f, 5.234f, 17.848f)
                d(5.318f, 17.882f, 5.491f, 17.936f, 5.947f, 17.967f)
                d(6.421f, 17.999f, 7.041f, 18.0f, 8.0f, 18.0f)
                g(16.0f)
                d(16.959f, 18.0f, 17.579f, 17.999f, 18.053f, 17.967f)
                d(18.509f, 17.936f, 18.682f, 17.882f, 18.766f, 17.848f)
                d(19.256f, 17.645f, 19.645f, 17.256f, 19.848f, 16.766f)
                d(19.882f, 16.682f, 19.936f, 16.509f, 19.967f, 16.053f)
                d(19.999f, 15.579f, 20.0f, 14.959f, 20.0f, 14.0f)
                n(11.0f)
                d(20.0f, 10.041f, 19.999f, 9.421f, 19.967f, 8.947f)
                d(19.936f, 8.491f, 19.882f, 8.318f, 19.848f, 8.234f)
                d(19.645f, 7.745f, 19.256f, 7.355f, 18.766f, 7.152f)
                d(18.682f, 7.118f, 18.509f, 7.064f, 18.053f, 7.033f)
                d(17.579f, 7.001f, 16.959f, 7.0f, 16.0f, 7.0f)
                g(11.172f)
                i(9.172f, 5.0f)
                g(8.0f)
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
