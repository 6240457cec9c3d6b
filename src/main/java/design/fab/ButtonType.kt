/*
 * Sealed fab variants; Text holds a label and an optional icon.
 */
package design.fab

import androidx.compose.ui.graphics.painter.Painter

public sealed interface ButtonType {
    public class Text(public val text: String, public val icon: Painter? = null) : ButtonType
}
