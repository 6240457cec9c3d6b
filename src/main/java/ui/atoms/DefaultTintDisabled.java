package ui.atoms;

import Si.p_2;

import c0.m_2;

import v0.p0_2;

import app.design.compose.DesignSystem;

final class DefaultTintDisabled implements p_2 {
    public static final DefaultTintDisabled INSTANCE = new DefaultTintDisabled();

    /**
     * Reads disabledValue() from the design-system colours, and the X call is matched by R before
     * return.
     */
    public final long color(m_2 $composer, int $changed) {
        long result;
        $composer.X(-2132363840);
        if (c0.p_2.J()) {
            c0.p_2.S(-2132363840, $changed, -1, "com.example.design.compose.atoms.DsChips.Tint.Default.disabled.<anonymous> (DsChips.kt:181)");
        }
        result = DesignSystem.instance.getColor($composer, DesignSystem.$stable).disabledValue();
        if (c0.p_2.J()) {
            c0.p_2.R();
        }
        $composer.R();
        return result;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        // $changed must be a Number. The returned value is cast to p0_2 by TintHelper.resolve.
        return p0_2.g(color((m_2) $composer, ((Number) $changed).intValue()));
    }
}
