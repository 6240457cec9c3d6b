package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** Draws [cornerShape] with this drawer inside the current composition. */
@Composable
fun ChipShapeDrawer.draw(cornerShape: CornerShape, modifier: Modifier) =
    draw(cornerShape, modifier, currentComposer, 0)
