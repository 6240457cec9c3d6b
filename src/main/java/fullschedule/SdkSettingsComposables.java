/*
 * Holds one Compose lambda, keyed -1319186251, that draws a settings icon with a translated
 * settings title and a design-system color. The lambda is built once in a static field, and
 * getComposable returns that same instance each time.
 */
package fullschedule;

import Z.c0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.design.compose.DesignSystem;
import app.icons6.SettingsOutlineMdKt;
import app.strings.SdkSettingsStrings;

import calendar.ui.core.TranslationsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SdkSettingsComposables {

    // Static singleton instance (matching Kotlin object)
    public static final SdkSettingsComposables INSTANCE = new SdkSettingsComposables();

    // Lambda #-1319186251
    private static Function2 composable =
            ComposableLambdaKt.composableLambdaInstance(
                    -1319186251,
                    false,
                    (Function2<Composer, Integer, Unit>) (composer, changed) -> SdkSettingsContent(composer, changed)
            );

    /**
     * Body of the cached lambda; it returns Unit both when it skips and when it draws.
     */
    private static Unit SdkSettingsContent(Composer $composer, int $changed) {
        // When bits 0–1 of $changed equal 2 and the composer allows skipping, drawing is skipped
        // and the earlier output stays.
        if (($changed & 0x3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // The trace label only names this section; its start and end calls share one guard, so
        // they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1319186251,
                    $changed,
                    -1,
                    "com.example.calendar.dormeTro.feature.fullSchedule.ComposableSingletons$SdkSettingsActionKt.lambda$-1319186251.<anonymous> (SdkSettingsAction.kt:51)"
            );
        }

        // The same DesignSystem object supplies both the spacing that builds the icon and the tint
        // color.
        DesignSystem designSystem = DesignSystem.INSTANCE;
        // Arguments in order: the icon built from spacing, the translated title, a null slot, the
        // tint, the composer, then the flag values 0 and 4.
        c0_2.c(
                SettingsOutlineMdKt.getSettingsOutlineMd(designSystem.getSpacing()),
                TranslationsKt.getString(SdkSettingsStrings.SettingsCalendarTitle, $composer, 6),
                null,
                designSystem.getColor($composer, DesignSystem.$stable)
                        .asColor(),
                $composer,
                0,
                4
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }

    // Accessor (getter style)
    public final Function2 getComposable() {
        // Returns the shared lambda built in the static field.
        return composable;
    }
}
