package app.icons3

import B0.d_2
import B0.f_2
import h1.h_2
import iconpack.IconScope
import v0.Q0_2
import v0.f1_2
import v0.g1_2
import v0.h1_2
import v0.r0_2

/**
 * Holds the result once the getter below has built it. Because it is private and top-level, only
 * this file can see it, so the same name in the other icon files is a separate variable.
 */
private var cachedImage: d_2? = null

val IconScope.empty: d_2
    get() {
        val cached = cachedImage
        // Null only until the first build finishes. Every later read returns this same instance
        // and skips all the building below.
        if (cached != null) {
            return cached
        }
        // The 182 and 181 values bound every coordinate drawn below: the largest x is 181.101 and
        // the largest y is 180.595.
        val builder = d_2.a_2(
            "Empty",
            h_2(182.0f),
            h_2(181.0f),
            182.0f,
            181.0f,
        )
        // path data, fill type, name, fill, fill alpha, stroke, stroke alpha, stroke width, cap, join, miter
        builder.d(
            f_2().apply {
                k(176.824f, 81.85f)
                i(162.849f, 82.054f)
                i(167.73f, 59.013f)
                g(177.381f)
                d(179.509f, 59.013f, 181.101f, 60.965f, 180.674f, 63.049f)
                i(176.824f, 81.85f)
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
                k(151.83f, 180.595f)
                g(61.594f)
                i(82.994f, 81.85f)
                g(176.796f)
                i(151.83f, 180.595f)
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
                k(146.461f, 179.469f)
                d(146.293f, 180.132f, 145.696f, 180.595f, 145.013f, 180.595f)
                g(53.644f)
                d(52.669f, 180.595f, 51.955f, 179.678f, 52.195f, 178.733f)
                i(78.0f, 77.02f)
                d(78.177f, 76.322f, 78.827f, 75.849f, 79.545f, 75.896f)
                i(169.519f, 81.733f)
                d(170.452f, 81.794f, 171.101f, 82.687f, 170.87f, 83.594f)
                i(146.461f, 179.469f)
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
        // This path and the next pass 0.8f, and the last path passes 0.7f, in the fill-alpha slot
        // where the others pass 1.0f.
        builder.d(
            f_2().apply {
                k(106.14f, 166.333f)
                g(12.222f)
                d(12.222f, 166.333f, 60.24f, 147.263f, 76.845f, 81.852f)
                g(171.311f)
                d(154.706f, 147.263f, 106.14f, 166.333f, 106.14f, 166.333f)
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
        // Passes the same f1_2 argument as the first path, so these two shapes stay alike.
        builder.d(
            f_2().apply {
                k(176.724f, 58.81f)
                g(84.621f)
                d(83.047f, 58.81f, 81.684f, 59.902f, 81.34f, 61.438f)
                i(76.772f, 81.851f)
                g(171.678f)
                i(176.724f, 58.81f)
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
        // This is the only path here with Q0_2.a.a() in the fill-type slot instead of Q0_2.a.b().
        // It is also the only one with two closed outlines: the outer one starts at 12.534,12.237,
        // and a second one starting at 21.031,20.671 lies inside it.
        builder.d(
            f_2().apply {
                k(12.534f, 12.237f)
                d(4.131f, 20.703f, 0.506f, 32.541f, 0.5f, 43.482f)
                d(0.494f, 54.428f, 4.11f, 66.284f, 12.543f, 74.781f)
                d(20.988f, 83.289f, 32.803f, 86.957f, 43.736f, 86.952f)
                d(52.987f, 86.947f, 62.859f, 84.31f, 70.775f, 78.359f)
                i(110.643f, 118.524f)
                i(119.139f, 110.09f)
                i(79.08f, 69.732f)
                d(84.502f, 61.933f, 86.927f, 52.395f, 86.983f, 43.484f)
                d(87.053f, 32.535f, 83.554f, 20.55f, 75.089f, 12.021f)
                d(66.612f, 3.481f, 54.668f, -0.069f, 43.732f, 0.001f)
                d(32.794f, 0.071f, 20.938f, 3.771f, 12.534f, 12.237f)
                c()
                k(21.031f, 20.671f)
                d(9.639f, 32.148f, 9.594f, 54.816f, 21.04f, 66.348f)
                d(32.486f, 77.879f, 54.986f, 77.833f, 66.378f, 66.357f)
                d(77.744f, 54.906f, 77.965f, 31.913f, 66.592f, 20.455f)
                d(55.22f, 8.997f, 32.397f, 9.22f, 21.031f, 20.671f)
                c()
            }.f(),
            Q0_2.a.a(),
            "",
            f1_2(r0_2.d(4290231765)),
            0.7f,
            null,
            1.0f,
            0.0f,
            g1_2.a.a(),
            h1_2.a.b(),
            4.0f,
        )
        val result = builder.f()
        // Stored before returning, so the next access takes the early return above.
        cachedImage = result
        return result
    }
