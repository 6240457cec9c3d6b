/*
 * Draws small circular status badges: an outer disc around a smaller inner disc, which can hold a
 * tinted icon. DotStatus and IconStatus turn a preset into an inner color, and IconStatus also
 * picks a vector that fits the size. StatusDispatch sends any StatusKind to one of them or, for
 * Custom, straight to StatusContent. Every path ends in StatusContent, which turns a StatusSize
 * into dimensions and does the drawing.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.icons6.MinusOutlineSm
import app.icons6.MinusOutlineXs
import app.icons6.MinusOutlineXxs
import app.icons6.QuestionOutlineSm
import app.icons6.QuestionOutlineXs
import app.icons6.QuestionOutlineXxs
import app.icons6.TickOutlineSm
import app.icons6.TickOutlineXs
import app.icons6.TickOutlineXxs

@Composable
fun DotStatus(
    preset: DotPreset,
    size: StatusSize,
    modifier: Modifier,
) {
    // Only the inner disc takes the preset color; no painter is passed, so the dot shows no icon
    // and the outer disc keeps its default color.
    val color = when (preset) {
        DotPreset.Online -> DesignSystem.colors.statusOnline
        DotPreset.Away -> DesignSystem.colors.statusAway
        DotPreset.Busy -> DesignSystem.colors.statusBusy
    }
    StatusContent(
        size = size,
        modifier = modifier,
        innerColor = color,
    )
}

@Composable
fun IconStatus(
    preset: IconPreset,
    size: StatusSize,
    modifier: Modifier = Modifier,
) {
    // The preset color fills the inner disc, while the icon keeps the default icon tint because
    // iconColor is not passed on.
    val icon = when (preset) {
        IconPreset.Success -> DesignSystem.colors.aliasColorGreen300
        IconPreset.Danger -> DesignSystem.colors.aliasColorRed300
        IconPreset.Unknown -> DesignSystem.colors.aliasColorYellow300
    }
    val imageVector = when (preset) {
        IconPreset.Success -> {
            // Xs and Sm share the Xxs vector, and each larger size steps up one icon size, so Md
            // picks TickOutlineXs and Lg picks TickOutlineSm.
            when (size) {
                StatusSize.Xs,
                StatusSize.Sm -> DesignSystem.icons.TickOutlineXxs

                StatusSize.Md -> DesignSystem.icons.TickOutlineXs

                StatusSize.Lg -> DesignSystem.icons.TickOutlineSm
            }
        }

        IconPreset.Danger -> {
            when (size) {
                StatusSize.Xs,
                StatusSize.Sm -> DesignSystem.icons.MinusOutlineXxs

                StatusSize.Md -> DesignSystem.icons.MinusOutlineXs

                StatusSize.Lg -> DesignSystem.icons.MinusOutlineSm
            }
        }

        IconPreset.Unknown -> {
            when (size) {
                StatusSize.Xs,
                StatusSize.Sm -> DesignSystem.icons.QuestionOutlineXxs

                StatusSize.Md -> DesignSystem.icons.QuestionOutlineXs

                StatusSize.Lg -> DesignSystem.icons.QuestionOutlineSm
            }
        }
    }
    // The painter is remembered, so recompositions with the same vector reuse it.
    val painter = rememberVectorPainter(imageVector)
    StatusContent(
        size = size,
        modifier = modifier,
        painter = painter,
        innerColor = icon,
    )
}

@Composable
fun StatusDispatch(
    status: StatusKind,
    size: StatusSize,
    modifier: Modifier = Modifier,
) {
    // Each Custom color left null falls back to the matching StatusDefaults value, so a Custom can
    // override some colors and keep the rest; the preset types pass size and modifier through
    // unchanged.
    when (status) {
        is StatusKind.Custom -> StatusContent(
            size = size,
            modifier = modifier,
            painter = status.painter,
            iconColor = status.iconColor ?: StatusDefaults.iconColor(),
            innerColor = status.innerColor ?: StatusDefaults.innerColor(),
            outerColor = status.outerColor ?: StatusDefaults.outerColor(),
        )

        is DotPreset -> DotStatus(status, size, modifier)
        is IconPreset -> IconStatus(status, size, modifier)
    }
}

// Outer circle of the given size, holding a smaller inner circle with the optional icon.
@Composable
fun StatusContent(
    size: StatusSize,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    iconColor: Color = StatusDefaults.iconColor(),
    innerColor: Color = StatusDefaults.innerColor(),
    outerColor: Color = StatusDefaults.outerColor(),
) {
    // The outer diameter is fixed per size, e.g. Md draws a 20.dp circle.
    val outerSize = when (size) {
        StatusSize.Xs -> 10.dp
        StatusSize.Sm -> 14.dp
        StatusSize.Md -> 20.dp
        StatusSize.Lg -> 28.dp
    }
    // The inner diameter comes from DesignSystem.opacity tokens rather than from outerSize, so the
    // visible outer margin depends on those token values.
    val innerSize = when (size) {
        StatusSize.Xs -> DesignSystem.opacity.sizeXs
        StatusSize.Sm -> DesignSystem.opacity.sizeSm
        StatusSize.Md -> DesignSystem.opacity.sizeMd
        StatusSize.Lg -> DesignSystem.opacity.sizeLg
    }
    // The caller's modifier comes first in the chain, so anything it adds sits outside the
    // clipped, sized outer circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(outerSize)
            .background(outerColor),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(innerSize)
                .background(innerColor),
            contentAlignment = Alignment.Center,
        ) {
            // With a null painter the inner disc stays plain; the icon has no content description,
            // so accessibility services treat it as decorative.
            painter?.let {
                Icon(
                    painter = it,
                    contentDescription = null,
                    tint = iconColor,
                )
            }
        }
    }
}
