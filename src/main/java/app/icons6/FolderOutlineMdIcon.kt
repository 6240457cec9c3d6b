/*
 * Builds a 24 by 24 dp outlined folder as a Compose ImageVector. It is created on the first read
 * of IconGroup.folderOutlineMd and kept in the file's private field for later reads. One black
 * path holds two subpaths. The first is the outer folder shape, whose tab edge steps down along a
 * diagonal. The second is an inner outline wound the other way, so the NonZero rule fills only a
 * wall 2 units thick.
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
 * This field stays null until the first read builds the folder; after that it holds the built
 * folder, which every read returns.
 */
private var cachedIcon: ImageVector? = null

public val IconGroup.folderOutlineMd: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        // 224 leaves the last three builder parameters at their defaults
        cachedIcon = ImageVector.Builder(
            "FolderOutlineMd",
            Dp(24.0f),
            Dp(24.0f),
            24.0f,
            24.0f,
        ).apply {
            val fill = SolidColor(Color(0xFF000000))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            val pathBuilder = PathBuilder().apply {
                // The outer outline runs clockwise on screen. Its top edge lies at y = 3 up to x =
                // 10, then steps diagonally to (12, 5). The sides lie at x = 22 and x = 2 and the
                // bottom at y = 20. The corners have a radius of about 6, for example from (16, 5)
                // to (22, 11).
                moveTo(10.0f, 3.0f)
                lineTo(12.0f, 5.0f)
                horizontalLineTo(16.0f)
                curveTo(17.864f, 5.0f, 18.795f, 5.0f, 19.53f, 5.305f)
                curveTo(20.51f, 5.711f, 21.289f, 6.49f, 21.695f, 7.47f)
                curveTo(22.0f, 8.205f, 22.0f, 9.137f, 22.0f, 11.0f)
                verticalLineTo(14.0f)
                curveTo(22.0f, 15.863f, 22.0f, 16.795f, 21.695f, 17.53f)
                curveTo(21.289f, 18.51f, 20.51f, 19.289f, 19.53f, 19.695f)
                curveTo(18.795f, 20.0f, 17.864f, 20.0f, 16.0f, 20.0f)
                horizontalLineTo(8.0f)
                curveTo(6.136f, 20.0f, 5.205f, 20.0f, 4.47f, 19.695f)
                curveTo(3.49f, 19.289f, 2.711f, 18.51f, 2.305f, 17.53f)
                curveTo(2.0f, 16.795f, 2.0f, 15.863f, 2.0f, 14.0f)
                verticalLineTo(9.0f)
                curveTo(2.0f, 7.136f, 2.0f, 6.205f, 2.305f, 5.47f)
                curveTo(2.711f, 4.49f, 3.49f, 3.711f, 4.47f, 3.305f)
                curveTo(5.205f, 3.0f, 6.136f, 3.0f, 8.0f, 3.0f)
                horizontalLineTo(10.0f)
                close()

                // The inner outline starts by tracing its top edge leftward, against the outer
                // winding, so it is cut out. It sits 2 units inside on every side: x from 4 to 20,
                // y from 5 to 18, with corners of radius 4. Its diagonal from (9.172, 5) to
                // (11.172, 7) runs parallel to the outer line x − y = 7. For the point (9.172, 5),
                // |9.172 − 5 − 7| / √2 = 2, so the slanted wall is as thick as the straight ones.
                moveTo(8.0f, 5.0f)
                curveTo(7.041f, 5.0f, 6.421f, 5.001f, 5.947f, 5.033f)
                curveTo(5.491f, 5.064f, 5.318f, 5.118f, 5.234f, 5.152f)
                curveTo(4.745f, 5.355f, 4.355f, 5.745f, 4.152f, 6.234f)
                curveTo(4.118f, 6.318f, 4.064f, 6.491f, 4.033f, 6.947f)
                curveTo(4.001f, 7.421f, 4.0f, 8.041f, 4.0f, 9.0f)
                verticalLineTo(14.0f)
                curveTo(4.0f, 14.959f, 4.001f, 15.579f, 4.033f, 16.053f)
                curveTo(4.064f, 16.509f, 4.118f, 16.682f, 4.152f, 16.766f)
                curveTo(4.355f, 17.256f, 4.745f, 17.645f, 5.234f, 17.848f)
                curveTo(5.318f, 17.882f, 5.491f, 17.936f, 5.947f, 17.967f)
                curveTo(6.421f, 17.999f, 7.041f, 18.0f, 8.0f, 18.0f)
                horizontalLineTo(16.0f)
                curveTo(16.959f, 18.0f, 17.579f, 17.999f, 18.053f, 17.967f)
                curveTo(18.509f, 17.936f, 18.682f, 17.882f, 18.766f, 17.848f)
                curveTo(19.256f, 17.645f, 19.645f, 17.256f, 19.848f, 16.766f)
                curveTo(19.882f, 16.682f, 19.936f, 16.509f, 19.967f, 16.053f)
                curveTo(19.999f, 15.579f, 20.0f, 14.959f, 20.0f, 14.0f)
                verticalLineTo(11.0f)
                curveTo(20.0f, 10.041f, 19.999f, 9.421f, 19.967f, 8.947f)
                curveTo(19.936f, 8.491f, 19.882f, 8.318f, 19.848f, 8.234f)
                curveTo(19.645f, 7.745f, 19.256f, 7.355f, 18.766f, 7.152f)
                curveTo(18.682f, 7.118f, 18.509f, 7.064f, 18.053f, 7.033f)
                curveTo(17.579f, 7.001f, 16.959f, 7.0f, 16.0f, 7.0f)
                horizontalLineTo(11.172f)
                lineTo(9.172f, 5.0f)
                horizontalLineTo(8.0f)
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

        // The !! is needed because a mutable top-level var cannot be smart-cast; by this point the
        // line above has always assigned it.
        return cachedIcon!!
    }
