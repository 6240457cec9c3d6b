package ui.atoms;

import Si.p_2;

import c0.m_2;

import v0.p0_2;

import app.design.compose.DesignSystem;

final class DefaultTintDefault implements p_2 {
    public static final DefaultTintDefault INSTANCE = new DefaultTintDefault();

    /**
     * Reads defaultValue() from the design-system colours. The X call at entry is closed by R on
     * the only return path.
     */
    public final long color(m_2 $composer, int $changed) {
        long result;
        $composer.X(1228052409);
        if (c0.p_2.J()) {
            c0.p_2.S(1228052409, $changed, -1, "com.example.design.compose.atoms.DsChips.Tint.Default.default.<anonymous> (DsChips.kt:183)");
        }
        result = DesignSystem.instance.getColor($composer, DesignSystem.$stable).defaultValue();
        if (c0.p_2.J()) {
            c0.p_2.R();
        }
        $composer.R();
        return result;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        // $changed must be a Number. TintHelper.resolve casts the returned value back to p0_2.
        return p0_2.g(color((m_2) $composer, ((Number) $changed).intValue()));
    }
}
