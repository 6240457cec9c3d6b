/*
 * Keeps one preview composable in this object. It is a Surface with a localized content
 * description, the button text token as its shape and the background color, and it shows a bottom
 * sheet handle as its content.
 */
package participants.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.design.compose.DesignSystem
import design.dialog.BottomSheetDialogHandle
import calendar.ui.core.getString
import app.strings.CalendarText
import app.text.tokens.TextTokens

internal object ShowParticipantsSingletons {

    /**
     * Stored once, so the Surface reuses the same content lambda each time it is composed.
     */
    private val showProgress: @Composable () -> Unit = @Composable { BottomSheetDialogHandle() }

    private val showParticipantsContent: @Composable () -> Unit = @Composable {
        val descr = CalendarText.DAY_DND_CONTENT_DESCRIPTION.getString()
        val style = TextTokens.instance.button
        val color = DesignSystem.colors.background
        Surface(
            modifier = Modifier.semantics { contentDescription = descr },
            shape = style,
            color = color,
            content = showProgress,
        )
    }

    /**
     * Gives callers the stored lambda itself, so each caller receives the same instance.
     */
    fun getPreviewComposable() = showParticipantsContent
}
