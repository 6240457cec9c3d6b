/*
 * Renders the user's calendar layers as small chips inside a titled section. CalendarLayers passes
 * every argument unchanged to UserLayers, wrapped in DsLayoutGroup and DsSection. When
 * layersLocked is true, UserLayers shows at most one chip, for the layer whose id equals
 * achievedLayerId. Otherwise it shows a wrapping row of chips for the default layers, and each
 * chip reports its id through onLayerClick. The highlight is worked out from achievedLayerId on
 * each composition, so the caller must update that value for the selection to move.
 */
package calendar.layers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import calendar.colors.toEventColor
import ui.atoms.ChipSize
import ui.atoms.ChipVariant
import ui.atoms.DsChips
import ui.atoms.DsLayoutGroup
import calendar.layer.UserLayer
import section.DsSection
import app.strings.CalendarText
import app.design.compose.DesignSystem as DsTheme
import app.design.compose.SpacingTokens as Gaps
import calendar.ui.core.getString as string

@Composable
fun CalendarLayers(
    layersLocked: Boolean,
    achievedLayerId: Long?,
    layers: List<UserLayer>,
    onLayerClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsLayoutGroup(
        modifier = modifier,
    ) {
        DsSection(
            title = string(CalendarText.LAYERS_CALENDAR),
            content = {
                UserLayers(
                    layersLocked = layersLocked,
                    achievedLayerId = achievedLayerId,
                    layers = layers,
                    onLayerClick = onLayerClick,
                )
            },
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UserLayers(
    layersLocked: Boolean,
    achievedLayerId: Long?,
    layers: List<UserLayer>,
    onLayerClick: (Long) -> Unit,
) {
    // The spacer is drawn in both branches, even when the locked branch finds no matching layer
    // and shows nothing else.
    Spacer(Modifier.height(DsTheme.spacing.large))
    if (layersLocked) {
        // Only the chosen layer is shown, without a way to change it.
        val layer = layers.firstOrNull { l -> l.id == achievedLayerId }
        if (layer != null) {
            val color = layer.paletteColor.toEventColor().color
            DsChips(
                label = layer.name,
                variant = ChipVariant.Secondary,
                size = ChipSize.Sm,
                selected = false,
                leadingIcon = rememberVectorPainter(categoryIcon(color)),
            )
        }
    } else {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.small),
            verticalArrangement = Arrangement.spacedBy(Gaps.small),
        ) {
            // Only layers whose isDefault equals true get a chip, so if achievedLayerId names
            // another layer, no chip appears selected.
            layers.filter { it.isDefault == true }.forEach { layer ->
                val color = layer.paletteColor.toEventColor().color
                val label = layer.name
                // With ids 3, 5 and 7 and achievedLayerId 5, only the middle chip is highlighted,
                // and a null id selects none.
                val selected = achievedLayerId != null && layer.id == achievedLayerId
                // The new selection value is ignored, so any change, including a tap on the chip
                // that is already selected, calls onLayerClick with this layer's id.
                DsChips(
                    label = label,
                    variant = ChipVariant.Secondary,
                    size = ChipSize.Sm,
                    selected = selected,
                    leadingIcon = rememberVectorPainter(categoryIcon(color)),
                    onSelectedChange = { _ -> onLayerClick(layer.id) },
                )
            }
        }
    }
}

// A white circle with a smaller circle of the given colour inside.
fun categoryIcon(color: Color): ImageVector =
    ImageVector.Builder(
        name = "Category",
        defaultWidth = 12.dp,
        defaultHeight = 12.dp,
        viewportWidth = 12f,
        viewportHeight = 12f,
    ).apply {
        path(
            fill = SolidColor(Color(0xFFFFFFFF)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The curves pass through the side midpoints (6,0), (12,6), (6,12) and (0,6), with the
            // viewport corners as control points, giving a rounded disc that fills the 12 by 12
            // viewport.
            moveTo(6f, 0f)
            quadTo(12f, 0f, 12f, 6f)
            quadTo(12f, 12f, 6f, 12f)
            quadTo(0f, 12f, 0f, 6f)
            quadTo(0f, 0f, 6f, 0f)
            close()
        }
        path(
            fill = SolidColor(color),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // This is the same shape inset by 1.5 on each side, spanning 1.5 to 10.5, and drawn
            // after the white disc it leaves a white rim 1.5 units wide.
            moveTo(6f, 1.5f)
            quadTo(10.5f, 1.5f, 10.5f, 6f)
            quadTo(10.5f, 10.5f, 6f, 10.5f)
            quadTo(1.5f, 10.5f, 1.5f, 6f)
            quadTo(1.5f, 1.5f, 6f, 1.5f)
            close()
        }
    }.build()
