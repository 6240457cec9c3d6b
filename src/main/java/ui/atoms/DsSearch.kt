/*
 * Draws a single-line search field as a rounded row with a leading icon, a BasicTextField and,
 * while there is text and the field is enabled, a clear button. The caller owns the value: each
 * edit passes through removeNewlines before reaching onValueChanged, so only the text before the
 * first line break is sent back. A local focus flag decides what the decoration box draws: the
 * placeholder, an ellipsized copy of the value, or the live editor. The size parameter supplies
 * the height, corner radius, leading icon, icon padding and text style.
 */
package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import app.design.compose.DesignSystem
import app.design.compose.DsStrings
import app.icons6.CloseOutlineSm
import design.utils.setContentDescription
import kotlin.math.abs

/**
 * Оставляет из строки поиска только часть до первого перевода строки.
 *
 * @param value исходная строка.
 * @return строка без переводов строк.
 */
private fun removeNewlines(value: String) = value.substringBefore("\n")

/**
 * Компонент строки поиска.
 *
 * Компонент предназначен для ввода поискового запроса с поддержкой
 * очистки поля.
 *
 * @param value текущее значение поиска.
 * @param placeholder текст placeholder.
 * @param size размер компонента.
 * @param onValueChanged коллбэк изменения значения поиска.
 * @param modifier модификатор для настройки компонента.
 * @param enabled состояние задизейбленности поля ввода.
 * @param onClear коллбэк очистки поиска.
 * @param keyboardActions действия клавиатуры для поля ввода.
 */
@Composable
fun DsSearch(
    value: String,
    placeholder: String,
    size: DsSearchSize,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClear: (() -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Starts as true, so until onFocusChanged reports a state, the decoration box uses the focused
    // branch, which always composes the editable inner field.
    var focused by remember { mutableStateOf(true) }
    var contentHeight by remember { mutableStateOf(0f) }
    var contentWidth by remember { mutableStateOf(0f) }
    val width = remember { derivedStateOf { abs(contentWidth - contentHeight) } }

    // The when has no else branch, so a new DsSearchSize value will not compile until it is given
    // a text style here.
    val textStyle = when (size) {
        DsSearchSize.Lg -> DesignSystem.fonts.body
        DsSearchSize.Md -> DesignSystem.fonts.caption
    }
    // The localized search title is passed as the role description of the merged semantics node
    // below.
    val title = DsStrings.search()

    // mergeDescendants makes accessibility read the icon, text and clear button as one node, which
    // is why the child icons have no descriptions of their own.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(DesignSystem.colors.backgroundSecondary, RoundedCornerShape(size.cornerRadius))
            .height(size.height)
            .onGloballyPositioned { coordinates -> contentHeight = coordinates.positionInWindow().x }
            .semantics(mergeDescendants = true) {
                // For an empty value the placeholder is announced instead. For example, value ""
                // with placeholder "Find" is read as "Find".
                setContentDescription(
                    value.ifEmpty { placeholder },
                    roleDescription = title,
                    enabled = enabled,
                )
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading icon and its start padding come from the size, so the Lg and Md variants
        // differ in both.
        Icon(
            imageVector = size.icon,
            contentDescription = null,
            modifier = Modifier.padding(start = size.iconPadding, end = DesignSystem.spacing.small),
            tint = DesignSystem.colors.iconSecondary,
        )

        // Pasted multi-line input is cut to its first line. For example, "cat\ndog" is sent to
        // onValueChanged as "cat", and singleLine blocks typed line breaks.
        BasicTextField(
            value = value,
            onValueChange = { onValueChanged(removeNewlines(it)) },
            modifier = Modifier
                .onFocusChanged { focusState -> focused = focusState.isFocused }
                .weight(1f),
            enabled = enabled,
            readOnly = !enabled,
            textStyle = textStyle.copy(color = DesignSystem.colors.textPrimary),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(DesignSystem.colors.textPrimary),
            decorationBox = { innerTextField ->
                if (!focused) {
                    // Without focus and with a non-empty value, only a read-only Text with an
                    // ellipsis is drawn, so long queries are cut to one line and innerTextField is
                    // not composed.
                    if (value.isEmpty()) {
                        // The placeholder appears only while the value is empty. Its end padding
                        // keeps the ellipsis away from the trailing edge.
                        Text(
                            text = placeholder,
                            modifier = Modifier.padding(end = DesignSystem.spacing.medium),
                            color = DesignSystem.colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle,
                        )
                        // The inner field is still composed in the empty, unfocused case, so the
                        // editor is present when focus arrives.
                        innerTextField()
                    } else {
                        // Без фокуса показываем значение, обрезанное многоточием
                        Text(
                            text = value,
                            color = DesignSystem.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                } else {
                    // While focused, the placeholder is shown only until the first character is
                    // entered.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            modifier = Modifier.padding(end = DesignSystem.spacing.medium),
                            color = DesignSystem.colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                    // In the focused branch the inner field is always composed, so the cursor and
                    // text input work whatever the value is.
                    innerTextField()
                }
            },
        )

        // Кнопка очистки отображается только при наличии текста
        if (value.isNotEmpty() && enabled) {
            // onClear is called before onValueChanged(""), so a caller sees the clear event before
            // the empty value arrives. If onClear is null, the field is still emptied.
            IconButton(
                onClick = {
                    onClear?.invoke()
                    onValueChanged("")
                },
                modifier = Modifier
                    .onGloballyPositioned { coordinates -> contentWidth = coordinates.positionInWindow().x }
                    .padding(
                        start = DesignSystem.spacing.small,
                        end = size.iconPadding,
                    )
                    .size(DesignSystem.sizes.icon),
            ) {
                Icon(imageVector = DesignSystem.icons.CloseOutlineSm, contentDescription = null)
            }
        }
    }
}
