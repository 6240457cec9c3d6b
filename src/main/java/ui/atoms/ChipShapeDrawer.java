/*
 * Interface with a single method taking a CornerShape, a Modifier, the Compose Composer and its
 * $changed int.
 */
package ui.atoms;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

// ==================== 整体外形（shape） ====================
public interface ChipShapeDrawer {
    void draw(CornerShape cornerShape, Modifier modifier, Composer $composer, int $changed);
}
