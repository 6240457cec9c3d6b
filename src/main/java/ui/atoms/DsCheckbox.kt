/*
 * Draws a round three-state checkbox whose look depends on the caller's state, an enabled flag and
 * the live press state, in one of two color kinds. Presses flow from a shared interaction source
 * into a scale animation and a resolved chip state, which picks the background and fill colors.
 * The selection state separately fades and scales the inner fill. Taps go through the toggleable
 * modifier to toggleSelection, which only reports the next state, so the caller must pass that
 * state back for the checkbox to change.
 */
package ui.atoms

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import design.utils.ButtonPressState
import design.utils.animateScaleAsPressState as animatePressAsState
import app.design.compose.DesignEasing
import app.design.compose.DesignSystem
import app.icons6.getMinusBacking
import app.icons6.MinusOutlineSm
import app.icons6.TickBacking
import app.icons6.TickOutlineSm

// Duration of the press and selection animations, in milliseconds
private const val PRESS_DURATION = 70

@Composable
fun DsCheckbox(
  state: CheckState,
  enabled: Boolean,
  onStateChanged: (CheckState) -> Unit,
  modifier: Modifier = Modifier,
  kind: ChipKind = ChipKind.Brand,
  label: String? = null
) {
  // The press animation and the toggleable modifier share this source, so the animation sees the
  // same presses the toggle handles. It is remembered so it survives recomposition.
  val interactionSource = remember { MutableInteractionSource() }

  // Animate press
  val pressState = animateCheckboxPressAsState(interactionSource)
  // Used only as a remember key, so the derived chip state is rebuilt whenever enabling or
  // pressing changes.
  val pressed = pressState.value.isPressed

  // Calculate state attributes
  val chipState by remember(enabled, pressed) {
    derivedStateOf { resolveState(enabled, pressState) }
  }

  // Colors for the given kind
  val fillColor: Color
  val fillPressedColor: Color
  val fillDisabledColor: Color
  val backgroundColor: Color
  val backgroundPressedColor: Color
  val backgroundDisabledColor: Color
  val iconColor: Color
  when (kind) {
    ChipKind.Brand -> {
      fillColor = DesignSystem.brandColor.primary
      fillPressedColor = DesignSystem.brandColor.primaryDark
      // The disabled fill is the primary color at a fixed 0.32 alpha, while the disabled
      // background scales its existing alpha by 0.48, e.g. a background at alpha 0.5 becomes 0.24.
      fillDisabledColor = DesignSystem.brandColor.primary.copy(alpha = 0.32f)
      backgroundColor = DesignSystem.color.controlBackground
      backgroundPressedColor = DesignSystem.color.controlBackgroundPressed
      backgroundDisabledColor = DesignSystem.color.controlBackground.copy(
        alpha = DesignSystem.color.controlBackground.alpha * 0.48f
      )
      iconColor = DesignSystem.brandColor.accent
    }

    ChipKind.User -> {
      fillColor = DesignSystem.userColor.primary
      fillPressedColor = DesignSystem.userColor.accent
      fillDisabledColor = DesignSystem.userColor.primary.copy(alpha = 0.32f)
      backgroundColor = DesignSystem.userColor.secondary
      backgroundPressedColor = DesignSystem.userColor.secondaryDark
      backgroundDisabledColor = DesignSystem.userColor.secondary.copy(
        alpha = DesignSystem.userColor.secondary.alpha * 0.48f
      )
      iconColor = DesignSystem.color.onControl
    }
  }

  // Background resolved by state
  val currentBackgroundColor = when (chipState) {
    ChipState.Default -> backgroundColor
    ChipState.Pressed -> backgroundPressedColor
    ChipState.Disabled -> backgroundDisabledColor
  }

  // Fill resolved by state
  val currentFillColor = when (chipState) {
    ChipState.Default -> fillColor
    ChipState.Pressed -> fillPressedColor
    ChipState.Disabled -> fillDisabledColor
  }

  // The fill fades out and shrinks when unselected
  val hiddenFillColor = currentFillColor.copy(alpha = 0f)
  val animatedFillColor by animateColorAsState(
    if (state == CheckState.Unselected) hiddenFillColor else currentFillColor,
    checkboxTweenSpec()
  )
  // Scale 0 collapses the inner box, which also hides the mark and backing icons drawn inside it,
  // so the icon chosen for Unselected is never visible.
  val animatedFillScale by animateFloatAsState(
    if (state == CheckState.Unselected) 0f else 1f,
    checkboxTweenSpec()
  )

  // Scale comes before clip and background, so the whole circle shrinks while pressed. With
  // indication set to null no ripple is drawn, and press feedback comes only from the scale and
  // color changes.
  Box(
    modifier = modifier
      .size(DesignSystem.sizes.control)
      .scale(pressState.value.scale)
      .clip(CircleShape)
      .background(currentBackgroundColor, CircleShape)
      .triStateToggleable(
        state = when (state) {
          CheckState.Selected -> ToggleableState.On
          CheckState.Unselected -> ToggleableState.Off
          CheckState.Indeterminate -> ToggleableState.Indeterminate
        },
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = {
          toggleSelection(enabled, state, onStateChanged)
        }
      )
      .semantics {
        applySemantics(label, enabled, this)
      }
      .testTag("CHECKBOX_STATE"),
    contentAlignment = Alignment.Center
  ) {
    // Mark icon for the current state
    val markPainter = rememberVectorPainter(
      when (state) {
        CheckState.Selected -> DesignSystem.icons.TickOutlineSm
        CheckState.Indeterminate -> DesignSystem.icons.MinusOutlineSm
        else -> DesignSystem.icons.TickOutlineSm
      }
    )

    // Fills the outer circle and scales about its center, so at scale 1 it covers the background
    // and at scale 0 only the background shows.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .scale(animatedFillScale)
        .clip(CircleShape)
        .background(animatedFillColor)
    ) {
      // User kind draws a backing icon under the mark
      if (kind == ChipKind.User) {
        // Drawn before the mark so the tinted mark sits on top. For any state other than Selected
        // it uses the minus backing.
        Icon(
          painter = rememberVectorPainter(
            if (state == CheckState.Selected) DesignSystem.icons.TickBacking else DesignSystem.icons.getMinusBacking()
          ),
          contentDescription = null,
          modifier = Modifier
            .size(DesignSystem.sizes.control)
            .align(Alignment.Center)
        )
      }

      Icon(
        painter = markPainter,
        contentDescription = null,
        modifier = Modifier
          .size(DesignSystem.sizes.iconSm)
          .align(Alignment.Center),
        tint = iconColor
      )
    }
  }
}

/**
 * Passes the shared tween for both animation specs, along with the press duration.
 */
@Composable
fun animateCheckboxPressAsState(
  interactionSource: MutableInteractionSource
): State<ButtonPressState> {
  // Scales down to 0.9 while pressed
  return animatePressAsState(
    interactionSource,
    checkboxTweenSpec(),
    checkboxTweenSpec(),
    0.9f,
    PRESS_DURATION
  )
}

/**
 * Generic so the color, scale and press animations all share one duration and easing.
 */
private fun <T> checkboxTweenSpec(): TweenSpec<T> {
  return tween(durationMillis = PRESS_DURATION, easing = DesignEasing.standard)
}

// Disabled wins over pressed, pressed over default
private fun resolveState(enabled: Boolean, pressState: State<ButtonPressState>): ChipState {
  // For example, a disabled checkbox that is held down still yields Disabled, because this check
  // comes first.
  if (!enabled) return ChipState.Disabled
  if (pressState.value.isPressed) return ChipState.Pressed

  return ChipState.Default
}

/**
 * A null label leaves the content description unset. The on, off or indeterminate state comes from
 * the toggleable modifier.
 */
private fun applySemantics(label: String?, enabled: Boolean, semantics: SemanticsPropertyReceiver) {
  label?.let { semantics.contentDescription = it }
  semantics.role = Role.Checkbox

  // Disabled form of checkbox
  if (!enabled) {
    semantics.disabled()
  }
}

private fun toggleSelection(
  enabled: Boolean,
  state: CheckState,
  onStateChanged: (CheckState) -> Unit
) {
  // Checks enabled again, even though the toggleable modifier is also given the enabled flag.
  if (enabled) {
    // Compute next state
    when (state) {
      CheckState.Selected -> onStateChanged(CheckState.Unselected)
      // For example, tapping Indeterminate gives Selected, and no tap leads back to Indeterminate.
      CheckState.Unselected, CheckState.Indeterminate -> onStateChanged(CheckState.Selected)
    }
  }
}
