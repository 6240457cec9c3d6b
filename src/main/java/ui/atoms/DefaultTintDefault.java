package ui.atoms;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.design.compose.DesignSystem;

final class DefaultTintDefault implements Function2 {
    public static final DefaultTintDefault INSTANCE = new DefaultTintDefault();

    /**
     * Reads defaultValue() from the design-system colours. The group opened at entry is closed on
     * the only return path.
     */
    public final long color(Composer $composer, int $changed) {
        long result;
        $composer.startReplaceGroup(1228052409);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1228052409, $changed, -1, "com.example.design.compose.atoms.DsChips.Tint.Default.default.<anonymous> (DsChips.kt:183)");
        }
        result = DesignSystem.instance.getColor($composer, DesignSystem.$stable).defaultValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return result;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        // $changed must be a Number. TintHelper.resolve casts the returned value back to a Long.
        return color((Composer) $composer, ((Number) $changed).intValue());
    }
}
