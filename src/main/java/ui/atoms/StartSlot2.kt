/*
 * Describes what goes in a start slot, either an icon with an optional description and tint or
 * nothing, and converts it to the matching StartSlot value through toContent.
 */
package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

sealed interface StartSlot2 {
  fun toContent(): StartSlot = when (this) {
    is Icon -> StartSlot.Icon(
      painter = painter,
      contentDescription = contentDescription,
      tint = tint
    )
    None -> StartSlot.None
  }

  data class Icon(
    val painter: Painter,
    val contentDescription: String? = null,
    val tint: Color? = null,
  ) : StartSlot2

  data object None : StartSlot2

  companion object {
    /**
     * Composable because rememberVectorPainter keeps the painter across recompositions for the
     * same image.
     */
    @Composable
    fun icon(
      image: ImageVector,
      contentDescription: String? = null,
      tint: Color? = null,
    ): StartSlot2.Icon = StartSlot2.Icon(
      painter = rememberVectorPainter(image),
      contentDescription = contentDescription,
      tint = tint
    )
  }
}
