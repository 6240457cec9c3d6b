/*
 * Draws the top bar of a modal sheet as a surface-coloured column with rounded top corners. It
 * shows a grabber handle or an empty spacer, then a three-slot row when any slot input is given. A
 * SubcomposeLayout measures the close slot and the background-content slot at full width first. It
 * then asks calculateMaxWidth how wide the title block may be so that, centred across the whole
 * row, it clears both sides. In both layout directions the close slot goes on the start edge and
 * the other slot on the end edge, all vertically centred.
 */
package app.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import app.design.compose.DesignSystem
import ui.atoms.ButtonAction
import ui.atoms.DsButtonClose as atomCloseButton
import kotlin.math.max

/**
 * Children appear in order: grabber or spacer, then the row. The row is skipped only when title,
 * subtitle, closeBehavior and backgroundContent are all null. hasCloseButton both shows the
 * grabber and hides the close button from accessibility.
 */
@Composable
fun ModalNavigationBar(
    hasCloseButton: Boolean,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    closeBehavior: CloseBehavior? = null,
    backgroundContent: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = DesignSystem.colors.surface,
                shape = RoundedCornerShape(
                    topStart = DesignSystem.borders.radius,
                    topEnd = DesignSystem.borders.radius
                )
            )
            .padding(horizontal = DesignSystem.spacing.medium, vertical = DesignSystem.spacing.gap),
        verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.gap)
    ) {
        if (hasCloseButton) {
            Grabber(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        } else {
            // A zero-size Spacer still counts as a child, so spacedBy still inserts a gap between
            // it and the row below.
            Spacer(Modifier)
        }

        // A non-null but empty title or subtitle still opens the row; the centre slot then falls
        // back to an empty Spacer.
        if (title != null || subtitle != null || closeBehavior != null || backgroundContent != null) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Read during composition and captured by the measure lambda. It decides which
                // physical edge each side slot lands on and which widths calculateMaxWidth treats
                // as the right-hand slot.
                val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

                SubcomposeLayout { constraints ->
                    val items = subcompose(Unit) {
                        Box(modifier = Modifier.wrapContentSize()) {
                            val localClose = closeBehavior
                            if (localClose != null) {
                                closeButton(
                                    hasCloseButton = hasCloseButton,
                                    action = localClose.closeType,
                                    onClick = localClose.onClose,
                                    modifier = Modifier.wrapContentSize()
                                )
                            } else {
                                // With no closeBehavior, a closeSpacing square keeps the start
                                // slot at a fixed width, so the centre still gets inset from that
                                // edge.
                                Spacer(Modifier.size(DesignSystem.sizes.closeSpacing))
                            }
                        }

                        if (!title.isNullOrEmpty() || !subtitle.isNullOrEmpty()) {
                            TitleSubtitle(
                                title = title,
                                subtitle = subtitle,
                                modifier = Modifier.wrapContentSize()
                            )
                        } else {
                            // Keeps the centre root present so items[1] exists even with no text.
                            Spacer(Modifier)
                        }

                        Box(modifier = Modifier.wrapContentSize()) {
                            val localBg = backgroundContent
                            if (localBg != null) {
                                localBg()
                            } else {
                                Spacer(Modifier.size(DesignSystem.sizes.closeSpacing))
                            }
                        }
                    }

                    val placeables = mutableListOf<Placeable>()
                    // Side slots are measured first with the incoming constraints because the
                    // centre width is derived from their measured widths.
                    val leftPlaceable = items[0].measure(constraints)
                    val rightPlaceable = items[2].measure(constraints)

                    placeables.add(leftPlaceable)
                    placeables.add(rightPlaceable)

                    // Example, LTR, maxWidth 400, close slot 40, background slot 100:
                    // calculateMaxWidth returns 201 minus offsetSpacing.
                    val centerConstraints = constraints.copy(
                        maxWidth = calculateMaxWidth(
                            isRtl = isRtl,
                            startWidth = placeables[0].width,
                            endWidth = placeables[1].width,
                            constraints = constraints,
                            offsetSpacing = DesignSystem.sizes.offsetSpacing.toPx().toInt()
                        )
                    )
                    val centerPlaceable = items[1].measure(centerConstraints)
                    // Inserting at index 1 turns the list into left, centre, right, the order the
                    // placement block reads.
                    placeables.add(1, centerPlaceable)

                    val maxHeight = placeables.maxOf { it.height }

                    layout(constraints.maxWidth, maxHeight) {
                        val left = placeables[0]
                        val center = placeables[1]
                        val right = placeables[2]

                        // place ignores layout direction, so in RTL the background slot goes to
                        // the physical left and the close slot to the physical right. In LTR,
                        // placeRelative puts them the other way round.
                        if (isRtl) {
                            right.place(
                                x = 0,
                                y = (maxHeight - right.height) / 2
                            )
                        } else {
                            left.placeRelative(
                                x = 0,
                                y = (maxHeight - left.height) / 2
                            )
                        }

                        // placeRelative mirrors x in RTL, and since x centres the slot, the
                        // mirrored position stays centred, give or take a pixel from integer
                        // division.
                        center.placeRelative(
                            x = (constraints.maxWidth - center.width) / 2,
                            y = (maxHeight - center.height) / 2
                        )

                        if (isRtl) {
                            left.place(
                                x = constraints.maxWidth - left.width,
                                y = (maxHeight - left.height) / 2
                            )
                        } else {
                            right.placeRelative(
                                x = constraints.maxWidth - right.width,
                                y = (maxHeight - right.height) / 2
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps the shared close button. The aliased atomCloseButton gets onClick, action and modifier
 * positionally, so their order must match its parameters.
 */
@Composable
private fun closeButton(
    hasCloseButton: Boolean,
    action: ButtonAction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Hidden from accessibility services when hasCloseButton is set
    val buttonModifier = if (hasCloseButton) {
        modifier.clearAndSetSemantics { }
    } else {
        modifier
    }
    atomCloseButton(onClick, action, buttonModifier)
}

/**
 * Stacks the title, marked as a heading, above a one-line caption subtitle, skipping either one
 * when null or empty. With both empty it emits an empty Column.
 */
@Composable
private fun TitleSubtitle(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!title.isNullOrEmpty()) {
            // The title may take two lines when there is no subtitle
            val maxLines = if (subtitle.isNullOrEmpty()) 2 else 1
            Text(
                text = title,
                modifier = Modifier.semantics { heading() },
                color = DesignSystem.colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = DesignSystem.typography.title
            )
        }
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                color = DesignSystem.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DesignSystem.typography.caption
            )
        }
    }
}

/**
 * Fixed-size rounded bar with no click handling or semantics, drawn above the row only when
 * hasCloseButton is true.
 */
@Composable
private fun Grabber(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(DesignSystem.sizes.grabberWidth, DesignSystem.sizes.grabberHeight)
            .background(
                color = DesignSystem.colors.grabber,
                shape = RoundedCornerShape(DesignSystem.borders.radiusSmall)
            )
    )
}

// Width left for the centre slot so that it stays centred without overlapping the side slots
private fun calculateMaxWidth(
    isRtl: Boolean,
    startWidth: Int,
    endWidth: Int,
    constraints: Constraints,
    offsetSpacing: Int
): Int {
    val maxWidth = constraints.maxWidth
    // start is the width of the slot on the physical right, which is the background slot in LTR
    // and the close slot in RTL. So end is the x where that slot begins.
    val start = if (isRtl) startWidth else endWidth
    val end = constraints.maxWidth - start

    // Starts from all remaining space, then shrinks in two passes: first until a centred box stops
    // reaching past end, then until it stops starting before the physical left slot ends.
    var centerWidth = maxWidth - (startWidth + endWidth)
    var buttonOffset = (maxWidth - centerWidth) / 2
    var rightOverlap = max(buttonOffset + centerWidth - end, 0)
    // Each pass cuts the overlap, but re-centring moves the box right by about half the cut. With
    // maxWidth 400, left 40 and right 100, centerWidth goes 260, 230, 215, 208, 204, 202, 201 and
    // stops when the right edge hits 300.
    while (centerWidth > 0 && rightOverlap > 0) {
        centerWidth -= rightOverlap
        buttonOffset = (maxWidth - centerWidth) / 2
        rightOverlap = max(buttonOffset + centerWidth - end, 0)
    }
    // Width of the slot on the physical left, which is the close slot in LTR.
    val leftPadding = if (isRtl) endWidth else startWidth
    var leftOverlap = max(leftPadding - buttonOffset, 0)
    while (centerWidth > 0 && leftOverlap > 0) {
        centerWidth -= leftOverlap
        // buttonOffset is not updated in this pass; the left edge is recomputed inline from the
        // new width.
        leftOverlap = max(leftPadding - (maxWidth - centerWidth) / 2, 0)
    }

    // The loops can leave centerWidth at zero or below. offsetSpacing is removed as an extra
    // margin and the result is clamped to 0.
    return max(centerWidth - offsetSpacing, 0)
}
