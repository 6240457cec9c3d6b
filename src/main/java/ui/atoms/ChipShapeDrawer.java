package ui.atoms;

import androidx.compose.ui.d_2;
import c0.m_2;

// ==================== 整体外形（shape） ====================
public interface ChipShapeDrawer {
    /**
     * Here $changed is a plain int, while the chip lambdas take it as a boxed Object.
     */
    void draw(CornerShape cornerShape, d_2 modifier, m_2 $composer, int $changed);
}
