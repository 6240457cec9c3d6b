/*
 * Builds one light and one dark UserThemePalette at class load and returns them through getters on
 * the singleton instance. Both are filled positionally from the same thirteen sources in the same
 * order: eight ThemeSet classes and five typography objects.
 */
package app.config;

public final class ThemeRegistry {

    public static final ThemeRegistry instance = new ThemeRegistry();
    /**
     * Argument order must match the UserThemePalette constructor; all eight ThemeSet sources give
     * DsUserColor, so swapping two of them still compiles but mixes up their roles.
     */
    private static final UserThemePalette lightSchemes = new UserThemePalette(ThemeSetP.instance.getLightScheme(), ThemeSetV.instance.getLightScheme(), ThemeSetH.instance.getLightScheme(), BrandTypography2.INSTANCE.getLight(), ThemeSetG.instance.getLightScheme(), ThemeSetE.instance.getLightScheme(), ThemeSetD.instance.getLightScheme(), ThemeSetT.instance.getLightScheme(), BodyTypography.INSTANCE.getLight(), CaptionTypography.INSTANCE.getLight(), TitleTypography.INSTANCE.getLight(), ThemeSetK.instance.getLightScheme(), HeadlineTypography.INSTANCE.getLight());
    /**
     * Lists the same sources as lightSchemes in the same order, using the dark getters.
     */
    private static final UserThemePalette darkSchemes = new UserThemePalette(ThemeSetP.instance.getDarkScheme(), ThemeSetV.instance.getDarkScheme(), ThemeSetH.instance.getDarkScheme(), BrandTypography2.INSTANCE.getDark(), ThemeSetG.instance.getDarkScheme(), ThemeSetE.instance.getDarkScheme(), ThemeSetD.instance.getDarkScheme(), ThemeSetT.instance.getDarkScheme(), BodyTypography.INSTANCE.getDark(), CaptionTypography.INSTANCE.getDark(), TitleTypography.INSTANCE.getDark(), ThemeSetK.instance.getDarkScheme(), HeadlineTypography.INSTANCE.getDark());

    private ThemeRegistry() {
    }

    public final UserThemePalette getDarkSchemes() {
        return darkSchemes;
    }

    public final UserThemePalette getLightSchemes() {
        return lightSchemes;
    }
}
