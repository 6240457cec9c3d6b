/*
 * Draws a rounded one-line search field whose text the caller owns. Each edit goes out through
 * onValueChange, and the field shows whatever value comes back. Whether value is empty decides two
 * things: the placeholder drawn under the text field, and whether a clear button or a plain spacer
 * ends the row.
 */
package atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.icons6.CloseCircleSolidSm

/** The heights a search field comes in. */
enum class SearchFieldSize(val height: Dp) {
    /**
     * Md is the only size; its height also sets the field's corner radius.
     */
    Md(40.dp),
}

/**
 * A one-line search field: the query, the [placeholder] while it is empty, and a clear button
 * while it is not.
 */
@Composable
fun DsSearchField(
    value: String,
    placeholder: String,
    size: SearchFieldSize,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClear: () -> Unit = { onValueChange("") },
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // A corner radius of half the height makes the ends fully round: 40dp gives 20dp. Only the
    // start gets padding, because the trailing button or spacer supplies the end gap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(size.height)
            .background(DesignSystem.colors.neutralContainer, RoundedCornerShape(size.height / 2))
            .padding(start = DesignSystem.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted box takes all the width the trailing slot leaves. It stacks the placeholder
        // and the text field in the same spot.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // BasicTextField draws no hint of its own, so the placeholder is a separate Text. It
            // is placed first so the text field sits on top of it.
            if (value.isEmpty()) {
                Text(placeholder, color = DesignSystem.colors.textTertiary, style = DesignSystem.typography.body, maxLines = 1)
            }
            // Done is the IME action. What it does is left to the caller's keyboardActions; the
            // default does nothing.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = DesignSystem.typography.body.copy(color = DesignSystem.colors.textPrimary),
                cursorBrush = SolidColor(DesignSystem.colors.textPrimary),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = keyboardActions,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The default onClear sends an empty string to onValueChange. Once the caller passes that
        // back, the button turns into the spacer and the placeholder returns.
        if (value.isNotEmpty()) {
            IconButton(onClick = onClear) {
                Icon(DesignSystem.icons.CloseCircleSolidSm, contentDescription = null, tint = DesignSystem.colors.iconSecondary)
            }
        } else {
            // This matches the start padding, so an empty field has the same inset on both sides.
            Spacer(modifier = Modifier.width(DesignSystem.spacing.medium))
        }
    }
}
