/*
 * Renders an avatar as a fixed-size clipped box that holds a placeholder vector, a supplied
 * painter, or a name on a colored tile, with an optional outline, status indicator and counter
 * badge. DsAvatar first builds one modifier chain for size, clip, optional click and replaced
 * semantics. When the background is a Fill, it wraps that chain in an outline ring. The inner
 * content is clipped with a shape whose square corner radius shrinks by the ring's gap. The name
 * tile takes its color from the state, or by uid from a fifteen-color palette, or from a
 * remembered random index. The status and badge are laid over the avatar in an outer Box, with
 * offsets that depend on the size.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.icons6.getAvatarNotLoaded
import kotlin.math.abs

/**
 * This is the same gap used as inner padding under an outline, so getShapeWithBorder subtracts it
 * to keep the inner corner radius in step with the inset content.
 */
private val borderWidth = DesignSystem.opacity.gap

/**
 * Avatar showing an image, a placeholder icon or a name.
 *
 * @param [modifier] The modifier to apply to this layout.
 * @param [state] The state of the avatar.
 * @param [background] Default, or an outline drawn around the avatar.
 * @param [size] Size of the avatar.
 * @param [shape] The shape of avatar component can either be square or circle.
 * @param [status] The status shown at the bottom end of the avatar.
 * @param [badgeCount] Value displayed in the badge, shown only for sizes larger than M16.
 * @param [contentDescription] The content description for the avatar.
 * @param [onClick] The callback to be called when the avatar is clicked.
 * */
@Composable
fun DsAvatar(
    modifier: Modifier = Modifier,
    state: AvatarState = AvatarState.Default,
    background: Background = Background.Default,
    size: AvatarSize = AvatarSize.M12,
    shape: IconShape = IconShape.Circle,
    status: StatusKind? = null,
    badgeCount: Int? = null,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // A Circle stays round at every size, while a Square gets a per-size corner radius from
    // getIconSize.
    val avatarShape = getShape(shape, size)

    // clearAndSetSemantics drops the semantics of the inner Icon and Text, so accessibility sees
    // only contentDescription when one is given, and nothing describes the avatar when it is null.
    val avatarModifier =
        Modifier
            .size(size.getSize())
            .clip(avatarShape)
            .let {
                // The clickable modifier is added only when a callback exists, so an avatar
                // without onClick has no click handling or ripple.
                if (onClick != null) it.clickable(onClick = onClick) else it
            }
            .clearAndSetSemantics {
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            }

    // This flag is read later by getShapeWithBorder to shrink the inner square radius. The when
    // below must cover every Fill subtype, because it is used as an expression.
    val isWithBorder = background is Background.Fill
    val contentModifier =
        if (background is Background.Fill) {
            val outlineModifier =
                when (background) {
                    is Background.Fill.YaPlusFill ->
                        avatarModifier.border(
                            width = DesignSystem.opacity.stroke,
                            brush = Brush.horizontalGradient(*DesignSystem.gradients.brand),
                            shape = getShape(shape, size),
                        )

                    is Background.Fill.SolidFill -> {
                        // Color.Unspecified stands for the theme's avatarBorder color, so a
                        // SolidFill with no explicit color still gets a visible outline.
                        val borderColor =
                            if (background.color == Color.Unspecified) {
                                DesignSystem.colors.avatarBorder
                            } else {
                                background.color
                            }
                        avatarModifier.border(DesignSystem.opacity.stroke, borderColor, getShape(shape, size))
                    }
                }
            // Inner gap between the outline and the avatar content.
            outlineModifier
                .padding(DesignSystem.opacity.gap)
                .border(DesignSystem.opacity.stroke, Color.Transparent, getShape(shape, size))
        } else {
            avatarModifier
        }

    // Content is aligned to the bottom end, so the status lands at the bottom-end corner by
    // default, while the badge overrides this with TopEnd.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd,
    ) {
        // This clip differs from avatarShape only for Square shapes with an outline, where the
        // radius is reduced so the content corners follow the ring. The test tag is shared by all
        // three content states.
        val iconModifier =
            Modifier
                .size(size.getSize())
                .clip(getShapeWithBorder(shape, size, isWithBorder))
                .testTag("AVATAR_ICON")

        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.Center,
        ) {
            when (state) {
                is AvatarState.Default -> {
                    // Color.Unspecified as the tint keeps the vector's own colors instead of
                    // tinting it one color. The same holds for the image below.
                    Icon(
                        painter = rememberVectorPainter(DesignSystem.icons.getAvatarNotLoaded()),
                        contentDescription = null,
                        modifier = iconModifier,
                        tint = Color.Unspecified,
                    )
                }

                is AvatarState.Image -> {
                    Icon(
                        painter = state.avatar,
                        contentDescription = null,
                        modifier = iconModifier,
                        tint = Color.Unspecified,
                    )
                }

                is AvatarState.OnlyName -> {
                    // An explicit state color wins. Otherwise the tile color comes from uid, or,
                    // if uid is null, from a random palette index remembered for this composition.
                    val backgroundColor = state.color ?: getBackgroundColor(state.uid)
                    // Neighbouring sizes share styles: M13 and M16 both use textXs, and M36 and
                    // M40 both use textXl.
                    val textStyle =
                        when (size) {
                            AvatarSize.M12 -> DesignSystem.typography.textXxs
                            AvatarSize.M13 -> DesignSystem.typography.textXs
                            AvatarSize.M16 -> DesignSystem.typography.textXs
                            AvatarSize.M20 -> DesignSystem.typography.textSm
                            AvatarSize.M24 -> DesignSystem.typography.textMd
                            AvatarSize.M28 -> DesignSystem.typography.textLg
                            AvatarSize.M36 -> DesignSystem.typography.textXl
                            AvatarSize.M40 -> DesignSystem.typography.textXl
                        }
                    Box(
                        modifier = iconModifier.background(backgroundColor),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = state.name,
                            modifier =
                                Modifier
                                    .alpha(if (background == Background.Default) 1.0f else 0.8f)
                                    .testTag("AVATAR_TEXT"),
                            color =
                                state.textColor
                                    ?: if (backgroundColor.luminance() > 0.5) Color.Black else Color.White,
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                }
            }
        }

        if (status != null) {
            // A positive offset moves the status right and down past the bottom-end corner. M24
            // and M28 leave it in place, and M36 and M40 pull it inward with a negative value.
            val statusOffset =
                when (size) {
                    AvatarSize.M12, AvatarSize.M13 -> DesignSystem.sizes.offsetXs
                    AvatarSize.M16 -> DesignSystem.sizes.offsetSm
                    AvatarSize.M20 -> DesignSystem.sizes.offsetMd
                    AvatarSize.M24, AvatarSize.M28 -> 0.dp
                    AvatarSize.M36, AvatarSize.M40 -> -DesignSystem.sizes.offsetXs
                }
            StatusDispatch(
                status = status,
                size = StatusSize.Sm,
                modifier = Modifier.offset(statusOffset, statusOffset),
            )
        }

        // The comparison is between dp sizes, so only sizes larger than M16 show a badge. The
        // badge's own semantics are cleared, so the count is not announced.
        if (badgeCount != null && size.getSize() > AvatarSize.M16.getSize()) {
            DrawAvatarBadge(
                size = size,
                background = background,
                count = badgeCount,
                modifier = Modifier.align(Alignment.TopEnd).clearAndSetSemantics { },
            )
        }
    }
}

/**
 * Both branches return a shape that the outer avatar clip and each outline border reuse.
 */
private fun getShape(
    shape: IconShape,
    size: AvatarSize,
) =
    when (shape) {
        IconShape.Circle -> CircleShape
        IconShape.Square -> RoundedCornerShape(size.getIconSize())
    }

/** Picks a palette color by [uid], or a random one when there is none. */
@Composable
private fun getBackgroundColor(uid: Long? = null) =
    getBackgroundColors()
        .let { list ->
            uid
                ?.let { id ->
                    list[abs(id.hashCode() % list.size)]
                }
                ?: list[remember { list.indices.random() }]
        }

@Composable
private fun getBackgroundColors(): List<Color> {
    val backgroundColors =
        with(DesignSystem) {
            // Position in this list matters, because getBackgroundColor picks the entry at
            // abs(uid.hashCode() % 15). For example, uid 17 hashes to 17, and 17 % 15 = 2 selects
            // avatarBackground3. A negative hash such as -17 gives -2, which abs turns into 2 as
            // well.
            listOf(
                colors.avatarBackground1,
                colors.avatarBackground2,
                colors.avatarBackground3,
                colors.avatarBackground4,
                colors.avatarBackground5,
                colors.avatarBackground6,
                colors.avatarBackground7,
                colors.avatarBackground8,
                colors.avatarBackground9,
                colors.avatarBackground10,
                colors.avatarBackground11,
                colors.avatarBackground12,
                colors.avatarBackground13,
                colors.avatarBackground14,
                colors.avatarBackground15,
            )
        }
    // Keeps the palette from the first composition.
    return remember { backgroundColors }
}

private fun getShapeWithBorder(
    shape: IconShape,
    size: AvatarSize,
    isWithBorder: Boolean,
) = when (shape) {
    IconShape.Circle -> CircleShape
    IconShape.Square -> {
        // The radius shrinks by the gap so the inner corner is concentric with the outline. For
        // example, an 8.dp radius with a 2.dp gap gives 6.dp, and a gap larger than the radius is
        // clamped to 0.dp.
        val iconSize =
            if (isWithBorder) (size.getIconSize() - borderWidth).coerceAtLeast(0.dp) else size.getIconSize()
        RoundedCornerShape(iconSize)
    }
}

/**
 * Returns a corner radius, with sizes grouped in pairs: M12/M13, M24/M28 and M36/M40 share a
 * value.
 */
private fun AvatarSize.getIconSize() =
    when (this) {
        AvatarSize.M12, AvatarSize.M13 -> DesignSystem.borders.radiusXs
        AvatarSize.M16 -> DesignSystem.borders.radiusSm
        AvatarSize.M20 -> DesignSystem.borders.radiusMd
        AvatarSize.M24, AvatarSize.M28 -> DesignSystem.borders.radiusLg
        AvatarSize.M36, AvatarSize.M40 -> DesignSystem.borders.radiusXl
    }

/** Draws the counter badge, or a small status when no badge size fits. */
@Composable
private fun DrawAvatarBadge(
    size: AvatarSize,
    background: Background,
    count: Int,
    modifier: Modifier,
) {
    // Only M40 gets the medium badge. A null here selects the status-dot fallback below instead of
    // a numeric badge.
    val statusSize =
        when (size) {
            AvatarSize.M12, AvatarSize.M13, AvatarSize.M16 -> null
            AvatarSize.M20, AvatarSize.M24, AvatarSize.M28, AvatarSize.M36 -> BadgeSize.Sm
            AvatarSize.M40 -> BadgeSize.Md
        }

    // The extra outward shift applies only with the default background and sizes M20 to M28.
    // Outlined avatars keep the badge at the corner with no shift.
    val padding =
        when (background) {
            Background.Default ->
                when (size) {
                    AvatarSize.M12, AvatarSize.M13, AvatarSize.M16 -> 0.dp
                    AvatarSize.M20 -> DesignSystem.sizes.offsetSm
                    AvatarSize.M24 -> DesignSystem.sizes.offsetSm
                    AvatarSize.M28 -> DesignSystem.sizes.offsetSm
                    AvatarSize.M36 -> 0.dp
                    AvatarSize.M40 -> 0.dp
                }

            is Background.Fill -> 0.dp
        }
    // offset(padding, -padding) moves the badge right and up, pushing it past the top-end corner
    // by the same amount on both axes.
    val counterModifier = modifier.offset(padding, -padding)

    if (statusSize != null) {
        // The maximum count comes from the LocalBadgeMaxCount composition local, so an ancestor
        // can set the cap for every avatar below it.
        DsBadge(
            count = count,
            modifier = counterModifier,
            size = statusSize,
            variant = BadgeVariant.Brand,
            outlined = true,
            maxCount = LocalBadgeMaxCount.current,
        )
    } else {
        // The fallback shows no number, only an extra-small status filled with the brand's primary
        // color.
        StatusContent(
            size = StatusSize.Xs,
            modifier = counterModifier,
            innerColor = DesignSystem.brandColor.primary,
        )
    }
}
