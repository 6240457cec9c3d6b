/*
 * Defines the two fixed mark color tables, one light and one dark, and a composition local through
 * which composables read the active table. Both tables are built once when the class loads, mostly
 * from ColorPalette getters and partly from literal colors. A composable calls getMarkColors with
 * its current Composer to get whatever MarkColors the nearest provider supplied. Without a
 * provider, it gets the local's default instead. Neither table is installed here: code that wants
 * one must provide it through getLocalMarkColors.
 */
package solreLin;

import app.design.compose.ColorPalette;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract with only static members, so it is never instantiated. All access goes through the
 * static getters.
 */
public abstract class MarkColors2 {
    /**
     * Built when the class loads, so ColorPalette.instance must already be usable by then.
     * Fourteen MarkColor entries are passed to MarkColors. The first ten read palette getters in a
     * fixed slot order, and each leaves the fifth argument null. The last four use literal color
     * values. Literals above the int range carry an L suffix and go through ColorKt's long
     * overload, while the smaller ones are int literals using the int overload. Keep entries in
     * this order and in step with darkColors, because both tables pass the same number of entries
     * in the same sequence.
     */
    private static final MarkColors lightColors = new MarkColors(
            new MarkColor(
                    ColorPalette.instance.getLightMark1Solid(),
                    ColorPalette.instance.getColor663B82F6(),
                    ColorPalette.instance.getMark1Faint(),
                    ColorPalette.instance.getLightMark1Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark2Solid(),
                    ColorPalette.instance.getLightMark2Translucent(),
                    ColorPalette.instance.getMark2Faint(),
                    ColorPalette.instance.getLightMark2Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark3Solid(),
                    ColorPalette.instance.getMark3Translucent(),
                    ColorPalette.instance.getMark3Faint(),
                    ColorPalette.instance.getLightMark3Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark4Solid(),
                    ColorPalette.instance.getLightMark4Translucent(),
                    ColorPalette.instance.getMark4Faint(),
                    ColorPalette.instance.getLightMark4Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark5Solid(),
                    ColorPalette.instance.getMark5Translucent(),
                    ColorPalette.instance.getMark5Faint(),
                    ColorPalette.instance.getLightMark5Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark6Solid(),
                    ColorPalette.instance.getLightMark6Translucent(),
                    ColorPalette.instance.getMark6Faint(),
                    ColorPalette.instance.getLightMark6Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark7Solid(),
                    ColorPalette.instance.getMark7Translucent(),
                    ColorPalette.instance.getMark7Faint(),
                    ColorPalette.instance.getLightMark7Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark8Solid(),
                    ColorPalette.instance.getMark8Translucent(),
                    ColorPalette.instance.getMark8Faint(),
                    ColorPalette.instance.getLightMark8Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark9Solid(),
                    ColorPalette.instance.getLightMark9Translucent(),
                    ColorPalette.instance.getMark9Faint(),
                    ColorPalette.instance.getLightMark9Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getLightMark10Solid(),
                    ColorPalette.instance.getLightMark10Translucent(),
                    ColorPalette.instance.getMark10Faint(),
                    ColorPalette.instance.getLightMark10Accent(),
                    null
            ),
            new MarkColor(
                    ColorKt.Color(4288060736L),
                    ColorKt.Color(1721146688),
                    ColorKt.Color(865508672),
                    ColorKt.Color(3213433299L),
                    null
            ),
            new MarkColor(
                    ColorKt.Color(4294446929L),
                    ColorKt.Color(1727532881),
                    ColorKt.Color(871894865),
                    ColorKt.Color(3204470319L),
                    null
            ),
            new MarkColor(
                    ColorKt.Color(4278618995L),
                    ColorKt.Color(1711704947),
                    ColorKt.Color(856066931),
                    ColorKt.Color(3215523896L),
                    null
            ),
            new MarkColor(
                    ColorKt.Color(4281419519L),
                    ColorKt.Color(1714505471),
                    ColorKt.Color(858867455),
                    ColorKt.Color(3204929280L),
                    null
            )
    );

    /**
     * Mirrors lightColors entry for entry: fourteen MarkColor values with the same fifth argument,
     * null. In the first ten entries, the third slot calls the same MarkNFaint getter as the light
     * table. The second slot for marks 3, 5, 7 and 8 also calls the same getter as the light
     * table. So for those entries only the remaining slots differ between themes. The last four
     * entries again use literal values, L-suffixed where they exceed the int range. Adding a mark
     * means adding it to both tables at the same position.
     */
    private static final MarkColors darkColors = new MarkColors(
            new MarkColor(
                    ColorPalette.instance.getDarkMark1Solid(),
                    ColorPalette.instance.getDarkMark1Translucent(),
                    ColorPalette.instance.getMark1Faint(),
                    ColorPalette.instance.getDarkMark1Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark2Solid(),
                    ColorPalette.instance.getDarkMark2Translucent(),
                    ColorPalette.instance.getMark2Faint(),
                    ColorPalette.instance.getDarkMark2Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark3Solid(),
                    ColorPalette.instance.getMark3Translucent(),
                    ColorPalette.instance.getMark3Faint(),
                    ColorPalette.instance.getDarkMark3Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark4Solid(),
                    ColorPalette.instance.getDarkMark4Translucent(),
                    ColorPalette.instance.getMark4Faint(),
                    ColorPalette.instance.getDarkMark4Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark5Solid(),
                    ColorPalette.instance.getMark5Translucent(),
                    ColorPalette.instance.getMark5Faint(),
                    ColorPalette.instance.getDarkMark5Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark6Solid(),
                    ColorPalette.instance.getDarkMark6Translucent(),
                    ColorPalette.instance.getMark6Faint(),
                    ColorPalette.instance.getDarkMark6Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark7Solid(),
                    ColorPalette.instance.getMark7Translucent(),
                    ColorPalette.instance.getMark7Faint(),
                    ColorPalette.instance.getDarkMark7Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark8Solid(),
                    ColorPalette.instance.getMark8Translucent(),
                    ColorPalette.instance.getMark8Faint(),
                    ColorPalette.instance.getDarkMark8Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark9Solid(),
                    ColorPalette.instance.getDarkMark9Translucent(),
                    ColorPalette.instance.getMark9Faint(),
                    ColorPalette.instance.getDarkMark9Accent(),
                    null
            ),
            new MarkColor(
                    ColorPalette.instance.getDarkMark10Solid(),
                    ColorPalette.instance.getDarkMark10Translucent(),
                    ColorPalette.instance.getMark10Faint(),
                    ColorPalette.instance.getDarkMark10Accent(),
                    null
            ),
            new MarkColor(
                    ColorKt.Color(4291353198L),
                    ColorKt.Color(1724439150),
                    ColorKt.Color(868801134),
                    ColorKt.Color(3220298751L),
                    null
            ),
            new MarkColor(
                    ColorKt.Color(4294471567L),
                    ColorKt.Color(1727557519),
                    ColorKt.Color(871919503),
                    ColorKt.Color(3213026488L),
                    null
            ),
            new MarkColor(
                    ColorKt.Color(4282963130L),
                    ColorKt.Color(1716049082),
                    ColorKt.Color(860411066),
                    ColorKt.Color(3221211611L),
                    null
            ),
            new MarkColor(
                    ColorKt.Color(4286616063L),
                    ColorKt.Color(1719702015),
                    ColorKt.Color(864063999),
                    ColorKt.Color(3216043179L),
                    null
            )
    );

    /**
     * Readers with no provider above them get createDefaultColors(), not lightColors or
     * darkColors. The equality policy is the default one, structural equality.
     */
    private static final ProvidableCompositionLocal LocalMarkColors = CompositionLocalKt.compositionLocalOf(
            SnapshotStateKt.structuralEqualityPolicy(),
            () -> createDefaultColors()
    );

    /**
     * Every color parameter takes its own default.
     */
    private static MarkColors createDefaultColors() {
        // Calls the no-argument MarkColors constructor, unlike the two tables, which pass all
        // fourteen entries explicitly.
        return new MarkColors();
    }

    /**
     * Returns the table built at class load, the same object on every call.
     */
    public static final MarkColors getDarkColors() {
        return darkColors;
    }

    /**
     * Returns the one light table built at class load; nothing here rebuilds it.
     */
    public static final MarkColors getLightColors() {
        return lightColors;
    }

    /**
     * Exposes the local so callers can provide lightColors, darkColors or another MarkColors above
     * the composables that read it. getMarkColors reads through this same key.
     */
    public static final ProvidableCompositionLocal getLocalMarkColors() {
        return LocalMarkColors;
    }

    /**
     * Must run during composition with the caller's current Composer and its changed flags. The
     * result is the value from the nearest provider of LocalMarkColors, or its default when none
     * exists.
     */
    public static final MarkColors getMarkColors(Composer composer, int $changed) {
        // Tracing is bracketed only when it is active, and the end call is guarded by the same
        // check as the start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1375192275, $changed, -1, "com.example.calendar.dormeTro.feature.event.marks.<get-markColors> (MarkColors.kt:213)");
        }

        // The local is a raw ProvidableCompositionLocal, so this cast restores the type. A
        // non-MarkColors value provided under this key would fail here with a ClassCastException.
        MarkColors colors = (MarkColors) composer.consume(LocalMarkColors);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colors;
    }
}
