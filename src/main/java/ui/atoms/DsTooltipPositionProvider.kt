package ui.atoms

import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Провайдер позиции для отображения тултипа относительно заданного якоря.
 * @param position позиция тултипа относительно якоря.
 * @param anchor информация о якоре (геометрия и смещение).
 * @param verticalPadding отступ по вертикали между якорем и тултипом.
 * @param offsetCalculated колбэк для получения итогового смещения тултипа (в пикселях).
 */
internal data class DsTooltipPositionProvider (
    private val position: TooltipPosition,
    private val anchor: LayoutAnchor,
    private val verticalPadding: Int,
    private val offsetCalculated: (IntOffset) -> Unit,
) : PopupPositionProvider {
    /**
     * Вычисляет позицию тултипа (в пикселях) на экране.
     *
     * Алгоритм:
     * - по горизонтали перебираются варианты: по центру якоря, по правому краю, по левому краю
     *   (с учётом [anchor.offset.x]); берётся первый, который не выходит за границы [windowSize],
     *   иначе — выравнивание по правому краю;
     * - вертикальное смещение: top => anchor.top - popupHeight + anchor.offset.y - verticalPadding,
     *   bottom => anchor.bottom + anchor.offset.y + verticalPadding.
     *
     * @param anchorBounds границы якоря (в пикселях, IntRect).
     * @param windowSize размеры окна/контейнера.
     * @param layoutDirection направление лайаута.
     * @param popupContentSize размер тултипа в пикселях.
     * @return итоговое смещение (top-left) для тултипа в пикселях.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Пересчитываем границы якоря в координаты окна, если координаты якоря известны.
        val bounds = anchor.coordinates?.takeIf { it.isAttached }?.boundsInWindow()?.roundToIntRect() ?: anchorBounds

        // Позиция по центру по горизонтали.
        val centeredX = bounds.center.x - popupContentSize.width / 2 + anchor.offset.x
        // Places the tooltip's right edge on the anchor's right edge.
        val alignedRight = bounds.right - popupContentSize.width + anchor.offset.x
        val alignedLeft = bounds.left + anchor.offset.x

        // Candidates are tried in order: centre, right, left. The first that fits wholly inside
        // [0, window width] wins. For example, with a 400 px window, an anchor at 10..50 and a 100
        // px popup, centre gives -20 and right gives -50, so left gives 10. If none fits, the
        // right-aligned x is used even off-screen.
        val xPos = listOf(centeredX, alignedRight, alignedLeft).firstOrNull {
            it >= 0 && it + popupContentSize.width <= windowSize.width
        } ?: alignedRight

        // вертикально в зависимости от позиции
        val yPos = when (position) {
            // The tooltip's bottom edge sits verticalPadding above the anchor top. There is no
            // vertical clamping to the window.
            TooltipPosition.Top -> bounds.top - popupContentSize.height + anchor.offset.y - verticalPadding
            TooltipPosition.Bottom -> bounds.bottom + anchor.offset.y + verticalPadding
        }

        val offset = IntOffset(xPos.toInt(), yPos.toInt())

        // Reports the offset on every layout pass, before it is returned.
        offsetCalculated(offset)

        return offset
    }
}
