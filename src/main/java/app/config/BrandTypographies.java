/*
 * Builds twelve fixed typography presets once, when the class initializes, and hands each one out
 * unchanged through its own getter on the INSTANCE singleton. Every preset is a BrandTypography
 * made from the same 58 arguments in the same order: 35 dp values, eight font-family providers,
 * nine FontWeight values, five more dp values and a trailing null. The dp values and weights are
 * the same in every preset except labelTypography, so the presets differ mainly in their
 * providers. Each provider is a Function2 singleton that resolves a FontFamily from a Composer and
 * a changed flag; this class only stores the providers and never calls them.
 */
package app.config;

import app.ui.dimens.Dimens;
import app.ui.text.FontWeight;

/**
 * Has no instance state: the presets are static finals, so their values are fixed once the JVM
 * finishes initializing the class, and every thread that reads them through a getter sees the same
 * objects.
 */
public final class BrandTypographies {
    /**
     * Created before the presets below are assigned, which works only because the empty
     * constructor reads none of them; a constructor that used a preset would see null at this
     * point.
     */
    public static final BrandTypographies INSTANCE = new BrandTypographies();
    /**
     * Reference layout for reading the other lists: slots 1 to 35 are dp values starting 36, 28,
     * 24, 20, 16 and ending 24, 20, 16; slots 36 to 43 are providers, here MailTypographyFactory47
     * to 50 and MailTypographyEntry51 to 54; slots 44 to 52 are weights 500, 500, 400, 500, 700,
     * 400, 500, 400, 400; slots 53 to 57 are 0 dp; slot 58 is null. The order is positional and
     * all 35 leading values come from the same Dimens.dp call, so swapping two of them compiles
     * without error but changes what BrandTypography receives.
     */
    private static final BrandTypography defaultTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), MailTypographyFactory47.INSTANCE,
            MailTypographyFactory48.INSTANCE, MailTypographyFactory49.INSTANCE, MailTypographyFactory50.INSTANCE, MailTypographyEntry51.INSTANCE,
            MailTypographyEntry52.INSTANCE, MailTypographyEntry53.INSTANCE, MailTypographyEntry54.INSTANCE, new FontWeight(500),
            new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400), new FontWeight(500),
            new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), null
    );
    /**
     * Same dp values and weights as defaultTypography; only the providers differ, here
     * MessengerTypographyEntry107 to 114. The DocsTypography providers are not used in this preset
     * but in smallTypography, so a change to DocsTypographyAt349, At350 or At351 alters what
     * getSmallTypography returns, not getDocsTypography.
     */
    private static final BrandTypography docsTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), MessengerTypographyEntry107.INSTANCE, MessengerTypographyEntry108.INSTANCE,
            MessengerTypographyEntry109.INSTANCE, MessengerTypographyEntry110.INSTANCE, MessengerTypographyEntry111.INSTANCE,
            MessengerTypographyEntry112.INSTANCE, MessengerTypographyEntry113.INSTANCE, MessengerTypographyEntry114.INSTANCE,
            new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400),
            new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0),
            Dimens.dp(0), null
    );
    /**
     * Provider slots 7 and 8 hold VeltevanTypographyAt173 and VeltevanTypographyAt174, which
     * resolve the medium and monospace families.
     */
    private static final BrandTypography veltevanTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), VeltevanTypographyProvider167.INSTANCE,
            VeltevanTypographyProvider168.INSTANCE, VeltevanTypographyProvider169.INSTANCE, VeltevanTypographyProvider170.INSTANCE,
            VeltevanTypographyProvider171.INSTANCE, VeltevanTypographyProvider.INSTANCE, VeltevanTypographyAt173.INSTANCE,
            VeltevanTypographyAt174.INSTANCE, new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500),
            new FontWeight(700), new FontWeight(400), new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0),
            Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), null
    );
    /**
     * Matches defaultTypography in every dp value and weight, so any difference from the default
     * comes only from the font families that CalendarTypographyEntry227 to 234 resolve.
     */
    private static final BrandTypography compactTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), CalendarTypographyEntry227.INSTANCE, CalendarTypographyEntry228.INSTANCE,
            CalendarTypographyEntry229.INSTANCE, CalendarTypographyEntry230.INSTANCE, CalendarTypographyEntry231.INSTANCE,
            CalendarTypographyEntry232.INSTANCE, CalendarTypographyEntry233.INSTANCE, CalendarTypographyEntry234.INSTANCE,
            new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400),
            new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0),
            Dimens.dp(0), null
    );
    /**
     * Its 35 dp values are the same as in compactTypography and smallTypography, for example 36 dp
     * in slot 1 and 11 dp in slot 9; only the DiskTypographyProvider287 to 294 singletons set it
     * apart.
     */
    private static final BrandTypography largeTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), DiskTypographyProvider287.INSTANCE, DiskTypographyProvider288.INSTANCE,
            DiskTypographyProvider289.INSTANCE, DiskTypographyProvider290.INSTANCE, DiskTypographyProvider291.INSTANCE,
            DiskTypographyProvider292.INSTANCE, DiskTypographyProvider293.INSTANCE, DiskTypographyProvider294.INSTANCE,
            new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400),
            new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0),
            Dimens.dp(0), null
    );
    /**
     * Slots 38, 39 and 40 hold DocsTypographyAt349, At350 and At351, which resolve the regular,
     * medium and bold families through FontFamilies; the other five slots are
     * DocsTypographyProvider347 and 348 and DocsTypographyFactory352 to 354.
     */
    private static final BrandTypography smallTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), DocsTypographyProvider347.INSTANCE, DocsTypographyProvider348.INSTANCE,
            DocsTypographyAt349.INSTANCE, DocsTypographyAt350.INSTANCE, DocsTypographyAt351.INSTANCE, DocsTypographyFactory352.INSTANCE,
            DocsTypographyFactory353.INSTANCE, DocsTypographyFactory354.INSTANCE, new FontWeight(500), new FontWeight(500),
            new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400), new FontWeight(500), new FontWeight(400),
            new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), null
    );
    /**
     * Uses TablesTypographyProvider407 to 414 together with the shared dp values and weights.
     */
    private static final BrandTypography captionTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), TablesTypographyProvider407.INSTANCE, TablesTypographyProvider408.INSTANCE,
            TablesTypographyProvider409.INSTANCE, TablesTypographyProvider410.INSTANCE, TablesTypographyProvider411.INSTANCE,
            TablesTypographyProvider412.INSTANCE, TablesTypographyProvider413.INSTANCE, TablesTypographyProvider414.INSTANCE,
            new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400),
            new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0),
            Dimens.dp(0), null
    );
    /**
     * Mixes two provider kinds: slots 36 to 41 are PresTypographyEntry467 to 472 and slots 42 and
     * 43 are PresTypographyProvider473 and 474, while the numbers match the default.
     */
    private static final BrandTypography mediumTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), PresTypographyEntry467.INSTANCE, PresTypographyEntry468.INSTANCE,
            PresTypographyEntry469.INSTANCE, PresTypographyEntry470.INSTANCE, PresTypographyEntry471.INSTANCE, PresTypographyEntry472.INSTANCE,
            PresTypographyProvider473.INSTANCE, PresTypographyProvider474.INSTANCE, new FontWeight(500), new FontWeight(500),
            new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400), new FontWeight(500), new FontWeight(400),
            new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), null
    );
    /**
     * Shares the default numbers exactly, so the MagicTypographyFactory527 to 534 providers are
     * the only arguments that set it apart from bodyTypography or titleTypography.
     */
    private static final BrandTypography headlineTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), MagicTypographyFactory527.INSTANCE, MagicTypographyFactory528.INSTANCE,
            MagicTypographyFactory529.INSTANCE, MagicTypographyFactory530.INSTANCE, MagicTypographyFactory531.INSTANCE,
            MagicTypographyFactory532.INSTANCE, MagicTypographyFactory533.INSTANCE, MagicTypographyFactory534.INSTANCE,
            new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400),
            new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0),
            Dimens.dp(0), null
    );
    /**
     * Providers are ConceptTypographyEntry587 to 589 in slots 36 to 38 and
     * ConceptTypographyProvider590 to 594 in slots 39 to 43; the numbers match the default.
     */
    private static final BrandTypography bodyTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), ConceptTypographyEntry587.INSTANCE, ConceptTypographyEntry588.INSTANCE,
            ConceptTypographyEntry589.INSTANCE, ConceptTypographyProvider590.INSTANCE, ConceptTypographyProvider591.INSTANCE,
            ConceptTypographyProvider592.INSTANCE, ConceptTypographyProvider593.INSTANCE, ConceptTypographyProvider594.INSTANCE,
            new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400),
            new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0),
            Dimens.dp(0), null
    );
    /**
     * The only preset whose numbers differ from the rest: slot 5 is 18 dp instead of 16, and the
     * first two weights are 900 and 700 instead of 500 and 500, while every other dp value and
     * weight equals the default. Its providers are PhotoTypographyFactory647 to 653, with
     * PhotoTypographyEntry654 in slot 43.
     */
    private static final BrandTypography labelTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(18), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), PhotoTypographyFactory647.INSTANCE, PhotoTypographyFactory648.INSTANCE,
            PhotoTypographyFactory649.INSTANCE, PhotoTypographyFactory650.INSTANCE, PhotoTypographyFactory651.INSTANCE,
            PhotoTypographyFactory652.INSTANCE, PhotoTypographyFactory653.INSTANCE, PhotoTypographyEntry654.INSTANCE,
            new FontWeight(900), new FontWeight(700), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400),
            new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0),
            Dimens.dp(0), null
    );
    /**
     * Uses GptTypographyFactory707 to 714 with the shared numbers. No preset is derived from
     * another, so changing a shared size or weight for all presets means editing each of the
     * twelve argument lists.
     */
    private static final BrandTypography titleTypography = new BrandTypography(
            Dimens.dp(36), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12),
            Dimens.dp(11), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(16), Dimens.dp(14), Dimens.dp(12), Dimens.dp(40),
            Dimens.dp(32), Dimens.dp(28), Dimens.dp(24), Dimens.dp(20), Dimens.dp(24), Dimens.dp(20), Dimens.dp(20), Dimens.dp(18),
            Dimens.dp(16), Dimens.dp(12), Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), Dimens.dp(18), Dimens.dp(14),
            Dimens.dp(24), Dimens.dp(20), Dimens.dp(16), GptTypographyFactory707.INSTANCE, GptTypographyFactory708.INSTANCE,
            GptTypographyFactory709.INSTANCE, GptTypographyFactory710.INSTANCE, GptTypographyFactory711.INSTANCE,
            GptTypographyFactory712.INSTANCE, GptTypographyFactory713.INSTANCE, GptTypographyFactory714.INSTANCE,
            new FontWeight(500), new FontWeight(500), new FontWeight(400), new FontWeight(500), new FontWeight(700), new FontWeight(400),
            new FontWeight(500), new FontWeight(400), new FontWeight(400), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0), Dimens.dp(0),
            Dimens.dp(0), null
    );

    /**
     * Private and empty so that INSTANCE is the only object; nothing is set per instance because
     * every preset is static.
     */
    private BrandTypographies() {
    }

    /**
     * Returns the stored field itself, so every call yields the same object; nothing is copied or
     * rebuilt per caller.
     */
    public final BrandTypography getCompactTypography() {
        return compactTypography;
    }

    public final BrandTypography getBodyTypography() {
        return bodyTypography;
    }

    public final BrandTypography getLargeTypography() {
        return largeTypography;
    }

    /**
     * The only getter whose preset is wired to DocsTypographyAt349, At350 and At351.
     */
    public final BrandTypography getSmallTypography() {
        return smallTypography;
    }

    public final BrandTypography getHeadlineTypography() {
        return headlineTypography;
    }

    /**
     * Returns the preset built with the Mail providers, whose dp values and weights the other
     * presets repeat, apart from labelTypography.
     */
    public final BrandTypography getDefaultTypography() {
        return defaultTypography;
    }

    /**
     * Its families come from the MessengerTypographyEntry providers, not the DocsTypography ones.
     */
    public final BrandTypography getDocsTypography() {
        return docsTypography;
    }

    public final BrandTypography getMediumTypography() {
        return mediumTypography;
    }

    public final BrandTypography getCaptionTypography() {
        return captionTypography;
    }

    public final BrandTypography getVeltevanTypography() {
        return veltevanTypography;
    }

    public final BrandTypography getTitleTypography() {
        return titleTypography;
    }

    /**
     * Returns the only preset with 900 and 700 as its first two weights and 18 dp in slot 5.
     */
    public final BrandTypography getLabelTypography() {
        return labelTypography;
    }
}
