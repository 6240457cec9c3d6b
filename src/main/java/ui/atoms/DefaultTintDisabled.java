package ui.atoms;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.design.compose.DesignSystem;

final class DefaultTintDisabled implements Function2 {
    public static final DefaultTintDisabled INSTANCE = new DefaultTintDisabled();

    /**
     * Reads disabledValue() from the design-system colours, and the group is closed before
     * return.
     */
    public final long color(Composer $composer, int $changed) {
        long result;
        $composer.startReplaceGroup(-2132363840);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2132363840, $changed, -1, "com.example.design.compose.atoms.DsChips.Tint.Default.disabled.<anonymous> (DsChips.kt:181)");
        }
        result = DesignSystem.instance.getColor($composer, DesignSystem.$stable).disabledValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return result;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        // $changed must be a Number. The returned value is cast to Long by TintHelper.resolve.
        return color((Composer) $composer, ((Number) $changed).intValue());
    }
}
