/*
 * Renders a design-system text input that draws no border or background of its own, with a
 * placeholder and start or centred alignment. The caller owns the plain string, while the
 * composable keeps its own TextFieldValue so cursor and selection survive recomposition. Text
 * changes from the caller are copied in, and only real text edits are reported back through
 * onValueChange. Focus is read from an interaction source shared with the field, so focusing can
 * move the cursor to the end, depending on the tap target.
 */
package ui.atoms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.design.compose.DesignSystem

@Composable
fun DsInputInline(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = DesignSystem.instance.typography.bodyMedium,
    maxLines: Int = Int.MAX_VALUE,
    placeholderMaxLines: Int = Int.MAX_VALUE,
    alignment: InputAlignment = InputAlignment.Start,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    tapTarget: TapTarget = TapTarget.TapPosition,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val textAlign = when (alignment) {
            InputAlignment.Start  -> TextAlign.Start
            InputAlignment.Center -> TextAlign.Center
        }
        // The same source is passed to BasicTextField below, which is what lets isFocused reflect
        // the field's real focus.
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused by interactionSource.collectIsFocusedAsState()
        // The initial value is read only on first composition, because remember has no key; later
        // caller values arrive through the effect below.
        var textValue by remember { mutableStateOf(TextFieldValue(value)) }

        // Keeps the edited text in sync when the caller changes the value
        LaunchedEffect(value) {
            // The comparison skips values the field itself just produced, since onValueChange
            // already stored them; copy keeps the current selection and composition.
            if (textValue.text != value) {
                textValue = textValue.copy(text = value)
            }
        }
        LaunchedEffect(isFocused) {
            // For any tap target other than TapPosition, gaining focus places the cursor after the
            // last character, so "abc" gets TextRange(3).
            if (isFocused && tapTarget != TapTarget.TapPosition) {
                textValue = textValue.copy(selection = TextRange(textValue.text.length))
            }
        }

        // Only the colour depends on enabled; the size and weight of the passed style are kept.
        val color      = if (enabled) DesignSystem.instance.colors.onSurface else DesignSystem.instance.colors.disabled
        val styled = textStyle.copy(color = color, textAlign = textAlign)
        // Mirrors the text alignment so that the placeholder and the field sit on the same side of
        // the box.
        val contentAlignment = when (alignment) {
            InputAlignment.Start  -> Alignment.CenterStart
            InputAlignment.Center -> Alignment.Center
        }
        BasicTextField(
            value         = textValue,
            onValueChange = { newValue ->
                textValue = newValue
                if (value != newValue.text) onValueChange(newValue.text)
            },
            modifier      = Modifier.fillMaxWidth(),
            enabled       = enabled,
            readOnly      = false,
            textStyle     = styled,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            // A single allowed line turns the field into a single-line field
            singleLine    = singleLine || maxLines == 1,
            maxLines      = maxLines,
            interactionSource = interactionSource,
            cursorBrush   = SolidColor(DesignSystem.instance.colors.onSurface),
            decorationBox = { innerTextField ->
                Box(contentAlignment = contentAlignment) {
                    // The placeholder shows only while the field is empty and uses the same styled
                    // text, so both line up.
                    if (textValue.text.isEmpty()) {
                        BasicText(
                            text     = placeholder,
                            style    = styled,
                            maxLines = if (singleLine) 1 else placeholderMaxLines,
                        )
                    }
                    // The field is drawn after the placeholder, so its cursor is painted on top of
                    // the placeholder text.
                    innerTextField()
                }
            },
        )
    }
}
