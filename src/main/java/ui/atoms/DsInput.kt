/*
 * Provides a design-system text input as two overloads. The String overload keeps a remembered
 * TextFieldValue, so cursor and IME composition survive recomposition, and it forwards to the
 * TextFieldValue overload. That overload draws a BasicTextField inside a Material 3 DecorationBox.
 * Edits flow back through onFieldValueChanged, which reports to the caller only when the text
 * itself changed. Result sets the enabled flag, the supporting text, the error colors and the
 * trailing warning icon. maxLength truncates both the shown and the emitted values and drives the
 * character counter and the accessibility state description.
 */
package ui.atoms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import ui.accessibility.inputSemantics
import app.icons6.WarningOutlineMd
import app.design.compose.DesignSystem
import app.design.compose.DsStrings

/**
 * Returns the value unchanged when there is no limit or the text already fits; otherwise keeps the
 * first maxLength characters, so "hello" with limit 3 becomes "hel". copy carries over selection
 * and composition. A negative maxLength makes take throw IllegalArgumentException.
 */
private fun truncateValue(value: TextFieldValue, maxLength: Int?): TextFieldValue {
    if (maxLength == null || value.text.length <= maxLength) return value
    return value.copy(text = value.text.take(maxLength))
}

/**
 * Compares only selection and composition, because the caller's text has already been copied into
 * value. Skipping the write when nothing differs avoids a state change, and the extra
 * recomposition it would cause, on every SideEffect run.
 */
private fun syncFieldValue(
    state: MutableState<TextFieldValue>,
    value: TextFieldValue
) {
    val previous = state.value
    if (previous.selection != value.selection || previous.composition != value.composition) {
        state.value = value
    }
}

/**
 * Stores the whole new value first, so a pure cursor move such as selection 2 to 4 in "abcd" is
 * kept even though onValueChange is not called. The callback fires only when the text differs from
 * textState, which holds the last text reported or received from the caller.
 */
private fun onFieldValueChanged(
    onValueChange: (String) -> Unit,
    state: MutableState<TextFieldValue>,
    textState: MutableState<String>,
    newTextFieldValueState: TextFieldValue
) {
    state.value = newTextFieldValueState
    val contentChanged = textState.value != newTextFieldValueState.text
    textState.value = newTextFieldValueState.text

    if (contentChanged) {
        onValueChange(newTextFieldValueState.text)
    }
}

@Composable
fun DsInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    result: Result = Result.DefaultResult(),
    maxLines: Int = 1,
    maxLength: Int? = null,
    label: String? = null,
    placeholder: String? = null,
    painter: Painter? = null,
    iconTint: Color = DesignSystem.colors.onSurfaceVariant,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Remembered without a key, so it lives for the whole composition; only its selection and
    // composition are reused, since its text is always replaced below.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(text = value)) }
    // The caller's String always wins for the text, so a caller that rejects an edit by not
    // updating value sees the old text shown again.
    val textFieldValue = textFieldValueState.value.copy(text = value)

    // Keeps selection and composition of the internal state in sync with the displayed value
    SideEffect {
        syncFieldValue(
            state = textFieldValueState,
            value = textFieldValue
        )
    }
    // Keyed on value, so when the caller supplies new text the baseline for change detection
    // resets to it.
    val textState = remember(value) { mutableStateOf(value) }

    DsInput(
        value = textFieldValue,
        onValueChange = { newTextFieldValueState ->
            onFieldValueChanged(
                onValueChange = onValueChange,
                state = textFieldValueState,
                textState = textState,
                newTextFieldValueState = newTextFieldValueState
            )
        },
        modifier = modifier,
        result = result,
        maxLines = maxLines,
        maxLength = maxLength,
        label = label,
        placeholder = placeholder,
        painter = painter,
        iconTint = iconTint,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}

/**
 * Renders the field for a caller-owned TextFieldValue; this overload keeps no text state of its
 * own.
 */
@Composable
fun DsInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    result: Result = Result.DefaultResult(),
    maxLines: Int = 1,
    maxLength: Int? = null,
    label: String? = null,
    placeholder: String? = null,
    painter: Painter? = null,
    iconTint: Color = DesignSystem.colors.onSurfaceVariant,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // An error result always leaves the field enabled; only DefaultResult can disable it.
    val enabled = when (result) {
        is Result.DefaultResult -> result.enabled
        is Result.ErrorResult -> true
    }
    val description = when (result) {
        is Result.DefaultResult -> result.description
        is Result.ErrorResult -> result.description
    }
    // The same source goes to BasicTextField and DecorationBox, so focus seen by the field drives
    // the decoration's focused colors and label animation.
    val interactionSource = remember { MutableInteractionSource() }

    // All indicator colors are transparent, so the error state shows only through the container
    // color, the trailing icon and the supporting text color.
    val colors = TextFieldDefaults.colors(
        focusedTextColor = DesignSystem.colors.onSurface,
        unfocusedTextColor = DesignSystem.colors.onSurface,
        disabledTextColor = DesignSystem.colors.onSurface,
        errorTextColor = DesignSystem.colors.onSurface,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedLabelColor = DesignSystem.colors.onSurfaceVariant,
        unfocusedLabelColor = DesignSystem.colors.onSurfaceVariant,
        disabledLabelColor = DesignSystem.colors.onSurfaceDisabled,
        errorLabelColor = DesignSystem.colors.onSurfaceVariant,
        unfocusedContainerColor = DesignSystem.colors.surface,
        focusedContainerColor = DesignSystem.colors.surface,
        disabledContainerColor = DesignSystem.colors.surfaceVariant,
        errorContainerColor = DesignSystem.colors.errorContainer,
        cursorColor = DesignSystem.colors.onSurface,
        errorCursorColor = DesignSystem.colors.onSurface,
        focusedLeadingIconColor = DesignSystem.colors.onSurfaceVariant,
        errorLeadingIconColor = DesignSystem.colors.onSurfaceVariant,
        disabledLeadingIconColor = DesignSystem.colors.onSurfaceDisabled,
        unfocusedLeadingIconColor = DesignSystem.colors.onSurfaceVariant
    )

    // The label is only shown when there is no placeholder
    val labelText = if (placeholder == null) label else null
    // Remembered per label text so the lambda passed to DecorationBox keeps its identity across
    // recompositions.
    val labelContent: (@Composable () -> Unit)? = if (labelText != null) {
        remember(labelText) {
            @Composable {
                Text(
                    text = labelText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    } else {
        null
    }

    val placeholderContent: (@Composable () -> Unit)? = if (placeholder != null) {
        remember(placeholder) {
            @Composable {
                Text(
                    text = placeholder,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    } else {
        null
    }

    // Keyed on painter and iconTint, so a tint change rebuilds the icon lambda.
    val leadingIconContent: (@Composable () -> Unit)? = if (painter != null) {
        remember(painter, iconTint) {
            @Composable {
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = DesignSystem.spacing.small)
                        .size(DesignSystem.sizes.iconSize),
                    tint = iconTint
                )
            }
        }
    } else {
        null
    }

    // Null unless the result is an error.
    val trailingIcon = rememberTrailingIcon(result)

    // Keyed on value.text so the counter updates as the user types. It stays null when there is
    // neither a description nor a limit, so no supporting row is laid out.
    val supportingContent: (@Composable () -> Unit)? =
        remember(value.text, description, result, maxLength) {
            if (description == null && maxLength == null) {
                null
            } else {
                @Composable {
                    SupportingTextContent(
                        text = value.text,
                        supportingText = description,
                        result = result,
                        maxLength = maxLength
                    )
                }
            }
        }

    // The count is capped at the limit: 12 characters with maxLength 10 gives (10, 10). Without a
    // limit both arguments are 0, but the string is then never used.
    val characterCount = DsStrings.characterCount(
        value.text.length.coerceAtMost(maxLength ?: 0),
        maxLength ?: 0
    )
    // The default state appends the character count only when a limit exists; the error state uses
    // its own string alone.
    val stateDescription = when (result) {
        is Result.DefaultResult -> DsStrings.stateDefault + if (maxLength != null) ", $characterCount" else ""
        is Result.ErrorResult -> DsStrings.stateError()
    }

    // Truncation is applied both to the value shown and to the value emitted, so a paste longer
    // than maxLength reaches the caller already cut down.
    BasicTextField(
        value = truncateValue(value, maxLength),
        onValueChange = { onValueChange(truncateValue(it, maxLength)) },
        modifier = modifier
            .defaultMinSize(minHeight = DesignSystem.sizes.inputMinHeight)
            .fillMaxWidth()
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so screen readers get only
                // this merged node, with the placeholder standing in when no label is shown.
                inputSemantics(value.text, labelText ?: placeholder, description, stateDescription)
            },
        enabled = enabled,
        readOnly = false,
        textStyle = DesignSystem.fonts.bodyMedium.copy(color = DesignSystem.colors.onSurface),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(DesignSystem.colors.onSurface),
        decorationBox = { innerTextField ->
            val contentPaddingStart = if (painter == null) DesignSystem.spacing.large else DesignSystem.spacing.medium
            val contentPaddingEnd = if (trailingIcon == null) DesignSystem.spacing.large else DesignSystem.spacing.medium
            TextFieldDefaults.DecorationBox(
                value = truncateValue(value, maxLength).text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = maxLines == 1,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = result is Result.ErrorResult,
                label = labelContent,
                placeholder = placeholderContent,
                leadingIcon = leadingIconContent,
                trailingIcon = trailingIcon,
                supportingText = supportingContent,
                shape = RoundedCornerShape(DesignSystem.sizes.cornerRadius),
                colors = colors,
                contentPadding = if (label == null) {
                    // The padding variant is picked from the label argument, and each side narrows
                    // from large to medium when an icon occupies it.
                    TextFieldDefaults.contentPaddingWithoutLabel(start = contentPaddingStart, end = contentPaddingEnd)
                } else {
                    TextFieldDefaults.contentPaddingWithLabel(start = contentPaddingStart, end = contentPaddingEnd)
                }
            )
        }
    )
}

/**
 * Lays out the supporting text, weighted to take the free width and tinted by result, beside a
 * "length / maxLength" counter.
 */
@Composable
private fun SupportingTextContent(
    text: String,
    supportingText: String?,
    result: Result,
    maxLength: Int?
) {
    Row(
        modifier = Modifier
            .padding(top = DesignSystem.spacing.small)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (supportingText != null) {
            Text(
                text = supportingText,
                modifier = Modifier.weight(1f),
                style = DesignSystem.fonts.bodySmall,
                color = getStateColor(result)
            )
        }

        if (maxLength != null) {
            // Without a description, this weighted spacer pushes the counter to the end of the
            // row.
            if (supportingText == null) Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "${text.length} / $maxLength",
                color = DesignSystem.colors.onSurfaceVariant,
                style = DesignSystem.fonts.bodySmall
            )
        }
    }
}

/**
 * Builds the trailing warning icon, remembered per icon and result, and tinted with the state
 * color.
 */
@Composable
private fun rememberTrailingIcon(
    result: Result
): (@Composable () -> Unit)? {
    val errorIcon = getErrorIcon(result)

    return if (errorIcon != null) {
        remember(errorIcon, result) {
            @Composable {
                Icon(
                    painter = rememberVectorPainter(errorIcon),
                    contentDescription = null,
                    tint = getStateColor(result),
                    modifier = Modifier
                        .padding(end = DesignSystem.spacing.small)
                        .size(DesignSystem.sizes.iconSize)
                )
            }
        }
    } else {
        null
    }
}

/**
 * Only ErrorResult has an icon; DefaultResult yields null, which leaves the trailing slot empty.
 */
private fun getErrorIcon(result: Result): ImageVector? {
    return when (result) {
        is Result.DefaultResult -> null
        is Result.ErrorResult -> DesignSystem.icons.WarningOutlineMd
    }
}

/**
 * Error results use the error color; the default state uses onSurfaceVariant.
 */
@Composable
private fun getStateColor(result: Result): Color {
    return when (result) {
        is Result.DefaultResult -> DesignSystem.colors.onSurfaceVariant
        is Result.ErrorResult -> DesignSystem.colors.error
    }
}
