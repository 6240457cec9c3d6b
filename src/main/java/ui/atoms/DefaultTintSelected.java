package ui.atoms;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.design.compose.DesignSystem;

final class DefaultTintSelected implements Function2 {
    public static final DefaultTintSelected INSTANCE = new DefaultTintSelected();

    /**
     * Reads selectedValue() from the design-system colours, and the group is closed before
     * return.
     */
    public final long color(Composer $composer, int $changed) {
        long result;
        $composer.startReplaceGroup(-394855137);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-394855137, $changed, -1, "com.example.design.compose.atoms.DsChips.Tint.Default.selected.<anonymous> (DsChips.kt:182)");
        }
        result = DesignSystem.instance.getColor($composer, DesignSystem.$stable).selectedValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return result;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        // $changed must be a Number, and the caller casts the returned value to Long.
        return color((Composer) $composer, ((Number) $changed).intValue());
    }
}
