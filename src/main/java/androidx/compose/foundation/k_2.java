/*
 * A draw modifier that hands each draw pass to an IndicationInstance fixed at construction, which
 * draws into the given scope.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

final class k_2 implements DrawModifier {
    private final IndicationInstance b;

    public k_2(IndicationInstance target) {
        this.b = target;
    }

    @Override // DrawModifier
    public void draw(ContentDrawScope scope) {
        this.b.drawIndication(scope);
    }
}
