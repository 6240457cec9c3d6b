/*
 * Shows text that acts as a link. clickableText adds a ripple-free click handler and watches its
 * own press events. It writes disabledColor into shared state while the text is pressed and
 * restores color afterwards, and LinkTextButton renders whatever colour that state holds.
 */
package design.widgets.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.design.compose.DesignSystem

@Composable
fun LinkTextButton(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = DesignSystem.colors.link,
    disabledColor: Color = color.copy(alpha = 0.5f),
    style: TextStyle = LocalTextStyle.current,
    onClick: () -> Unit
) {
    // Remembered across recompositions so the colour written by clickableText persists; it starts
    // at color.
    val textColorState = remember { mutableStateOf(color) }
    Text(
        text = text,
        modifier = Modifier.clickableText(textColorState, color, disabledColor, onClick).then(modifier),
        color = textColorState.value,
        textAlign = textAlign,
        style = style
    )
}

fun Modifier.clickableText(
    textColorState: MutableState<Color>,
    color: Color,
    disabledColor: Color,
    onClick: () -> Unit
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // Switch the text colour while the link is being pressed
    LaunchedEffect(interactionSource) {
        // Collection runs while this modifier stays composed. Both Release and Cancel restore
        // color, so an aborted press does not leave the text dimmed. Other interaction types are
        // ignored.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> textColorState.value = disabledColor
                is PressInteraction.Release, is PressInteraction.Cancel -> {
                    textColorState.value = color
                }
            }
        }
    }
    // Setting indication to null removes the ripple, which leaves the colour change as the only
    // press feedback.
    return@composed Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
