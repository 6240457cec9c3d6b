package app.markdown.checkbox

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.markdown.image.MarkdownImage
import org.intellij.markdown.ast.ASTNode

/**
 * Renders a markdown task-list item's checkbox via the shared
 * [MarkdownImage] pipeline.
 *
 * Checkboxes are informational only — they reflect the state written in the
 * document but the user cannot interact with them (no `onCheckedChange`).
 */
@Composable
public fun MarkdownCheckBox(
    content: String,
    node: ASTNode,
    style: TextStyle,
) {
    // MarkdownImage hands in the checked state and a modifier. Forwarding that modifier unchanged
    // keeps the checkbox laid out by the shared pipeline.
    MarkdownImage(content, node, style) { checked, modifier ->
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            modifier = modifier,
        )
    }
}
