/*
 * Assembles two ServicePalette values once, when the class initializes, from twelve singleton
 * color sources: one from each source's light scheme and one from its dark scheme. Both are shared
 * static state, read through the singleton's getters.
 */
package app.config;

public final class ConfigRegistry {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final ConfigRegistry instance = new ConfigRegistry();

    private static final ServicePalette defaults;
    private static final ServicePalette overrides;

    private ConfigRegistry() {
    }

    /**
     * Returns the palette built from the dark schemes.
     */
    public final ServicePalette getOverrides() {
        return overrides;
    }

    /**
     * Returns the palette built from the light schemes.
     */
    public final ServicePalette getDefaults() {
        return defaults;
    }

    static {
        ThemeSetA a = ThemeSetA.instance;
        ThemeSetC c = ThemeSetC.instance;
        TextColors t = TextColors.INSTANCE;
        BrandColors b = BrandColors.INSTANCE;
        ThemeSetL l = ThemeSetL.instance;
        ThemeSetJ j = ThemeSetJ.instance;
        SurfaceColors s = SurfaceColors.INSTANCE;
        ThemeSetF f = ThemeSetF.instance;
        IconColors i = IconColors.INSTANCE;
        AccentColors ac = AccentColors.INSTANCE;
        ThemeSetS se = ThemeSetS.instance;
        ThemeSetQ q = ThemeSetQ.instance;

        // Each argument position holds one source, in the same order as the dark palette below, so
        // equal positions pair one source's light and dark values.
        defaults = new ServicePalette(
                a.getLightScheme(), c.getLightScheme(), t.getLightScheme(),
                b.getLightScheme(), l.getLightScheme(), j.getLightScheme(),
                s.getLightScheme(), f.getLightScheme(), i.getLightScheme(),
                ac.getLightScheme(), se.getLightScheme(), q.getLightScheme()
        );

        // TextColors, BrandColors, SurfaceColors, IconColors and AccentColors supply their dark
        // values through getDark rather than getDarkScheme.
        overrides = new ServicePalette(
                a.getDarkScheme(), c.getDarkScheme(), t.getDark(),
                b.getDark(), l.getDarkScheme(), j.getDarkScheme(),
                s.getDark(), f.getDarkScheme(), i.getDark(),
                ac.getDark(), se.getDarkScheme(), q.getDarkScheme()
        );
    }
}
