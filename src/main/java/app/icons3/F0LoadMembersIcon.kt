package app.icons3

import B0.d_2
import B0.f_2
import B0.o_2
import h1.h_2
import iconpack.IconScope
import v0.Q0_2
import v0.f1_2
import v0.g1_2
import v0.h1_2
import v0.r0_2

/**
 * Holds the built result. It is visible only within this file, so it is separate from the
 * same-named variables in the other icon files.
 */
private var cachedImage: d_2? = null

val IconScope.f0LoadMembers: d_2
    get() {
        val cached = cachedImage
        // Null only until the first build. After that, every read returns this instance.
        if (cached != null) {
            return cached
        }
        val builder = d_2.a_2(
            "F0-load-members",
            h_2(180.0f),
            h_2(180.0f),
            180.0f,
            180.0f,
        )
        // name, rotation, pivot x/y, scale x/y, translation x/y, clip path
        builder.a(
            "",
            0.0f,
            0.0f,
            0.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            o_2.e(),
        )
        // path data, fill type, name, fill, fill alpha, stroke, stroke alpha, stroke width, cap, join, miter
        builder.d(
            f_2().apply {
                // This path and the next form two thick bars crossing diagonally. Each spans
                // roughly x -0.66 to 97.06 and y -0.66 to 100.25. They are the only paths in these
                // files with a non-null stroke slot. They pass the same f1_2 argument for fill and
                // stroke, 0.7f for both alphas, and a width of 0.9375f.
                k(-0.226f, 6.592f)
                i(-0.563f, 6.918f)
                i(-0.238f, 7.255f)
                i(88.886f, 99.545f)
                i(89.212f, 99.882f)
                i(89.549f, 99.557f)
                i(96.724f, 92.628f)
                i(97.061f, 92.302f)
                i(96.736f, 91.965f)
                i(7.612f, -0.326f)
                i(7.286f, -0.663f)
                i(6.949f, -0.337f)
                i(-0.226f, 6.592f)
                c()
            }.f(),
            Q0_2.a.b(),
            "",
            f1_2(r0_2.d(4290231765)),
            0.7f,
            f1_2(r0_2.d(4290231765)),
            0.7f,
            0.9375f,
            g1_2.a.a(),
            h1_2.a.b(),
            4.0f,
        )
        builder.d(
            f_2().apply {
                k(89.449f, 0.035f)
                i(89.112f, -0.291f)
                i(88.787f, 0.047f)
                i(-0.337f, 92.337f)
                i(-0.663f, 92.674f)
                i(-0.326f, 93.0f)
                i(6.85f, 99.929f)
                i(7.187f, 100.254f)
                i(7.512f, 99.917f)
                i(96.636f, 7.627f)
                i(96.962f, 7.29f)
                i(96.625f, 6.964f)
                i(89.449f, 0.035f)
                c()
            }.f(),
            Q0_2.a.b(),
            "",
            f1_2(r0_2.d(4290231765)),
            0.7f,
            f1_2(r0_2.d(4290231765)),
            0.7f,
            0.9375f,
            g1_2.a.a(),
            h1_2.a.b(),
            4.0f,
        )
        // This path and the four after it match the last five paths of EmptyScheduleIcon to within
        // 0.001. For example, 176.325,82.04 here is 176.324,82.04 there, and 82.243 here is 82.244
        // there. Changes to these shapes belong in both files.
        builder.d(
            f_2().apply {
                k(176.325f, 82.04f)
                i(162.35f, 82.243f)
                i(167.231f, 59.203f)
                g(176.882f)
                d(179.009f, 59.203f, 180.602f, 61.155f, 180.175f, 63.239f)
                i(176.325f, 82.04f)
                c()
            }.f(),
            Q0_2.a.b(),
            "",
            f1_2(r0_2.d(4294914867)),
            1.0f,
            null,
            1.0f,
            0.0f,
            g1_2.a.a(),
            h1_2.a.b(),
            4.0f,
        )
        builder.d(
            f_2().apply {
                k(151.331f, 180.785f)
                g(61.094f)
                i(82.494f, 82.04f)
                g(176.297f)
                i(151.331f, 180.785f)
                c()
            }.f(),
            Q0_2.a.b(),
            "",
            f1_2(r0_2.d(4290231765)),
            1.0f,
            null,
            1.0f,
            0.0f,
            g1_2.a.a(),
            h1_2.a.b(),
            4.0f,
        )
        builder.d(
            f_2().apply {
                k(145.962f, 179.659f)
                d(145.793f, 180.322f, 145.197f, 180.785f, 144.514f, 180.785f)
                g(53.144f)
                d(52.17f, 180.785f, 51.456f, 179.868f, 51.696f, 178.923f)
                i(77.501f, 77.21f)
                d(77.678f, 76.512f, 78.327f, 76.039f, 79.046f, 76.086f)
                i(169.019f, 81.924f)
                d(169.953f, 81.984f, 170.602f, 82.877f, 170.371f, 83.784f)
                i(145.962f, 179.659f)
                c()
            }.f(),
            Q0_2.a.b(),
            "",
            f1_2(r0_2.d(4292402152)),
            1.0f,
            null,
            1.0f,
            0.0f,
            g1_2.a.a(),
            h1_2.a.b(),
            4.0f,
        )
        // 0.8f here and in the next path, matching the same shapes in the other icons.
        builder.d(
            f_2().apply {
                k(105.641f, 166.523f)
                g(11.722f)
                d(11.722f, 166.523f, 59.74f, 147.452f, 76.346f, 82.041f)
                g(170.812f)
                d(154.207f, 147.452f, 105.641f, 166.523f, 105.641f, 166.523f)
                c()
            }.f(),
            Q0_2.a.b(),
            "",
            f1_2(r0_2.d(4293783800)),
            0.8f,
            null,
            1.0f,
            0.0f,
            g1_2.a.a(),
            h1_2.a.b(),
            4.0f,
        )
        builder.d(
            f_2().apply {
                k(176.225f, 59.0f)
                g(84.121f)
                d(82.548f, 59.0f, 81.185f, 60.092f, 80.841f, 61.627f)
                i(76.273f, 82.04f)
                g(171.179f)
                i(176.225f, 59.0f)
                c()
            }.f(),
            Q0_2.a.b(),
            "",
            f1_2(r0_2.d(4294914867)),
            0.8f,
            null,
            1.0f,
            0.0f,
            g1_2.a.a(),
            h1_2.a.b(),
            4.0f,
        )
        // Closes the group opened above
        builder.g()
        // Taken only after builder.g() has closed the group.
        val result = builder.f()
        // Stored before returning, so later reads take the early return.
        cachedImage = result
        return result
    }
