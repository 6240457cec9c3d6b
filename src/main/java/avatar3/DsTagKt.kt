/*
 * Draws a rounded tag chip in Compose: a row with an optional avatar or file image, a one-line
 * label, optional subtext and an optional close button. dsTag wraps a plain string and hands off
 * to renderTag, which does all layout, and renderTag hands the leading image to renderStartSlot.
 * Every size-dependent value is picked from DesignSystem by TagSize, and colors come from the
 * TagVariant. For accessibility, the row merges its children and exposes a single built
 * description, while the close button carries its own.
 */
package avatar3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.atoms.AvatarStatus
import ui.atoms.Background
import ui.atoms.DsAvatar
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import app.icons6.CloseCircleSolidSm

/**
 * Wraps the plain label in an AnnotatedString with no styling and passes every other argument
 * through unchanged.
 */
@Composable
public fun dsTag(
  label: String,
  variant: TagVariant,
  modifier: Modifier = Modifier,
  size: TagSize = TagSize.Md,
  avatar: AvatarState = AvatarState.NoneState,
  subtext: String? = null,
  onClick: (() -> Unit)? = null,
  onClose: (() -> Unit)? = null,
  description: String? = null,
): Unit {
  renderTag(AnnotatedString(label), variant, modifier, size, avatar, subtext, onClick, onClose, description)
}

@Composable
public fun renderTag(
  label: AnnotatedString,
  variant: TagVariant,
  modifier: Modifier = Modifier,
  size: TagSize = TagSize.Md,
  avatar: AvatarState = AvatarState.NoneState,
  subtext: String? = null,
  onClick: (() -> Unit)? = null,
  onClose: (() -> Unit)? = null,
  description: String? = null,
): Unit {
  val ds: DesignSystem = DesignSystem
  // Room reserved for the close button; zero when the tag can't be closed.
  var closeIconSpace: Dp = 0.dp
  if (onClose != null) {
    if (size == TagSize.Xs) {
      closeIconSpace = ds.opacity.heightXs
    }
    else if (size == TagSize.Sm) {
      closeIconSpace = ds.opacity.heightSm
    }
    else if (size == TagSize.Md) {
      closeIconSpace = ds.opacity.heightMd
    }
  }
  // Remembered so the same source survives recomposition; the row's clickable uses it to drive the
  // ripple.
  val interactionSource = remember { MutableInteractionSource() }
  // Used as the row height. It takes the same per-size value that closeIconSpace takes when
  // closing is enabled, so the close box is a square as tall as the tag.
  val iconGap: Dp = when (size) {
    TagSize.Xs -> ds.opacity.heightXs
    TagSize.Sm -> ds.opacity.heightSm
    TagSize.Md -> ds.opacity.heightMd
  }
  // Joins the non-empty parts, each followed by ". ". For example, label "Design", subtext "3" and
  // a null description give "Design. 3. ". Null and empty subtext or description are both skipped.
  val access: String = label.text + ". " + (if (subtext == null || subtext.length == 0) "" else "${subtext}. ") + (if (description == null || description.length == 0) "" else "${description}. ")
  // Row start padding applies only when there is no avatar. With an image, the start slot supplies
  // its own leading padding, so this is 0.
  val startPad: Dp = when {
    avatar == AvatarState.NoneState && size == TagSize.Xs -> ds.opacity.paddingXs
    avatar == AvatarState.NoneState && size == TagSize.Sm -> ds.opacity.paddingSm
    avatar == AvatarState.NoneState && size == TagSize.Md -> ds.opacity.paddingMd
    else -> 0.dp
  }
  // End padding applies only without a close button. When one is present, the close box sits flush
  // at the end instead.
  val endPad: Dp = when {
    onClose == null && size == TagSize.Xs -> ds.opacity.paddingXs
    onClose == null && size == TagSize.Sm -> ds.opacity.paddingSm
    onClose == null && size == TagSize.Md -> ds.opacity.paddingMd
    else -> 0.dp
  }
  // Order matters here. clip runs before background and clickable, so both the fill and the ripple
  // follow the rounded corners. padding runs after clickable, so the padded area is also
  // clickable.
  Row(
    modifier = modifier
      .height(iconGap)
      .clip(RoundedCornerShape(ds.corners.tag))
      .background(variant.containerColor())
      .then(
        if (onClick != null) {
          // Added only when onClick is non-null; otherwise the plain Modifier leaves the tag
          // without click handling or the button role.
          Modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            enabled = true,
            role = Role.Button,
            onClick = onClick,
          )
        } else {
          Modifier
        }
      )
      .padding(start = startPad, end = endPad)
      .semantics(mergeDescendants = true){ contentDescription = access }
      .testTag("ROW"),
    verticalAlignment = Alignment.CenterVertically
  ) {
    renderStartSlot(avatar, size, variant.iconColor())
    // maxWidth is the space left after the start slot. The text row is capped at that minus
    // closeIconSpace, so text ellipsizes instead of pushing the close button out. For example,
    // 200.dp available with 24.dp reserved caps the text at 176.dp.
    BoxWithConstraints {
      Row(modifier = Modifier.widthIn(max = maxWidth - closeIconSpace)) {
        // Semantics are cleared because the row's merged content description already speaks the
        // label.
        Text(
          text = label,
          color = variant.labelColor(),
          overflow = TextOverflow.Ellipsis,
          style = when (size) {
            TagSize.Xs -> ds.typography.labelXs
            TagSize.Sm -> ds.typography.labelSm
            TagSize.Md -> ds.typography.labelMd
          },
          modifier = Modifier
            .padding(
              start = when {
                // With no avatar, the row's startPad already spaces the text. With an image, a
                // size-specific gap separates the label from it.
                avatar == AvatarState.NoneState -> 0.dp
                size == TagSize.Xs -> ds.opacity.gapXs
                size == TagSize.Sm -> ds.opacity.paddingXs
                size == TagSize.Md -> ds.opacity.paddingSm
                else -> 0.dp
              }
            )
            .clearAndSetSemantics{ },
          maxLines = 1,
        )
        // Rendered for any non-null subtext, including an empty one, even though access skips
        // empty subtext.
        if (subtext != null) {
          val subtextPad: Dp = when (size) {
            TagSize.Xs -> ds.opacity.gapXs
            TagSize.Sm -> ds.opacity.gapXs
            TagSize.Md -> ds.opacity.paddingXs
          }
          Text(
            text = subtext,
            color = variant.secondaryTextColor(),
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = subtextPad).clearAndSetSemantics{ },
            style = when (size) {
              TagSize.Xs -> ds.typography.subtextXs
              TagSize.Sm -> ds.typography.subtextSm
              TagSize.Md -> ds.typography.subtextMd
            },
            maxLines = 1,
          )
        }
      }
    }
    // Icon size inside the close box; the box itself is closeIconSpace square and centers the
    // icon.
    val closePad: Dp = when (size) {
      TagSize.Xs -> ds.opacity.paddingMd
      TagSize.Sm -> ds.opacity.heightXs
      TagSize.Md -> ds.opacity.heightXs
    }
    // Only present when onClose is set, which is also when closeIconSpace is non-zero.
    onClose?.let { action ->
      val closeDescription: String = DsStrings.closeButton() + access
      Box(
        modifier = Modifier
          .size(closeIconSpace)
          .clickable(interactionSource = null, indication = null, role = Role.Button, onClick = action)
          .semantics { contentDescription = closeDescription; role = Role.Button; },
        contentAlignment = Alignment.Center,
      ) {
        // No description of its own; the enclosing Box's semantics describe the button.
        Icon(
          painter = rememberVectorPainter(DesignSystem.icons.CloseCircleSolidSm),
          contentDescription = null,
          modifier = Modifier.size(closePad),
          tint = variant.closeIconColor(),
        )
      }
    }
  }
}

/**
 * Fills the leading slot of the tag row according to the AvatarState case, inside a vertically
 * centered Box. NoneState leaves the Box empty.
 */
@Composable
private fun RowScope.renderStartSlot(
  avatar: AvatarState,
  size: TagSize,
  labelColor: Color,
): Unit {
  Box(modifier = Modifier.align(Alignment.CenterVertically)) {
    when (avatar) {
      AvatarState.NoneState -> {
      }
      is AvatarState.FilePainter -> {
        // Leading padding for the file image; at Xs the image sits with no padding.
        val iconSize: Dp = when (size) {
          TagSize.Xs -> 0.dp
          TagSize.Sm -> DesignSystem.sizes.slotPaddingSm
          TagSize.Md -> DesignSystem.sizes.slotPaddingMd
        }
        val innerSize: Dp = when (size) {
          TagSize.Xs -> DesignSystem.opacity.heightXs
          TagSize.Sm -> DesignSystem.opacity.fileIconSm
          TagSize.Md -> DesignSystem.opacity.heightSm
        }
        // Test tag used to locate the file image.
        val fileSemantics: String = "FILE"
        // padding comes before size, so innerSize is the image's own size, and clip after size
        // makes it circular.
        Image(
          painter = avatar.painter,
          contentDescription = null,
          modifier = Modifier.padding(start = iconSize).size(innerSize).testTag(fileSemantics).clip(CircleShape),
        )
      }
      is AvatarState.Avatar -> {
        // Status and style are only shown at the largest size.
        val status = if (size == TagSize.Md) (avatar as AvatarState.Avatar).status else null
        // At Xs and Sm both status and style are null, so the avatar gets no status and the
        // default background.
        val style = if (size == TagSize.Md) (avatar as AvatarState.Avatar).style else null
        val avatarPad: Dp = when (size) {
          TagSize.Xs -> 0.dp
          TagSize.Sm -> DesignSystem.sizes.slotPaddingSm
          TagSize.Md -> DesignSystem.sizes.slotPaddingMd
        }
        val sizeDp: Dp = when (size) {
          TagSize.Xs -> DesignSystem.sizes.avatarXs
          TagSize.Sm -> DesignSystem.sizes.avatarSm
          TagSize.Md -> DesignSystem.sizes.avatarMd
        }
        // Test tag used to locate the avatar.
        val avatarSemantics: String = "AVATAR"
        // A null style falls back to Background.Default.
        DsAvatar(modifier = Modifier.padding(start = avatarPad).size(sizeDp).testTag(avatarSemantics), state = (avatar as AvatarState.Avatar).avatar, status = status, background = style ?: Background.Default)
      }
    }
  }
}
