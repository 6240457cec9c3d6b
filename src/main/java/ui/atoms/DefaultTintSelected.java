package ui.atoms;

import Si.p_2;

import c0.m_2;

import v0.p0_2;

import app.design.compose.DesignSystem;

final class DefaultTintSelected implements p_2 {
    public static final DefaultTintSelected INSTANCE = new DefaultTintSelected();

    /**
     * Reads selectedValue() from the design-system colours, and the X call is matched by R before
     * return.
     */
    public final long color(m_2 $composer, int $changed) {
        long result;
        $composer.X(-394855137);
        if (c0.p_2.J()) {
            c0.p_2.S(-394855137, $changed, -1, "com.example.design.compose.atoms.DsChips.Tint.Default.selected.<anonymous> (DsChips.kt:182)");
        }
        result = DesignSystem.instance.getColor($composer, DesignSystem.$stable).selectedValue();
        if (c0.p_2.J()) {
            c0.p_2.R();
        }
        $composer.R();
        return result;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        // $changed must be a Number, and the caller casts the returned value to p0_2.
        return p0_2.g(color((m_2) $composer, ((Number) $changed).intValue()));
    }
}
