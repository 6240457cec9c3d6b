/*
 * Holds one Compose lambda, keyed 1890563158, that draws the grid-menu calendar icon with a
 * translated description and a design-system color. The lambda is built once in a static field and
 * returned by getComposable, so every caller shares the same instance.
 */
package fullschedule;

import Z.c0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.design.compose.DesignSystem;
import app.icons.CalendarIcons;
import app.icontypes.CalendarIconType;
import app.strings.ScheduleViewStrings;

import calendar.ui.core.TranslationsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FullCalendarActionComposables {

  // Static singleton instance (similar to Kotlin object)
  public static final FullCalendarActionComposables INSTANCE = new FullCalendarActionComposables();

  // Lambda #1890563158
  private static Function2 composable =
      ComposableLambdaKt.composableLambdaInstance(
          1890563158, false,
          (Function2<Composer, Integer, Unit>) (composer, $changed) -> FullCalendarActionContent(composer, $changed));

  /**
   * Body of the cached lambda; it always returns Unit, whether it draws or skips.
   */
  private static Unit FullCalendarActionContent(Composer $composer, int $changed) {
    // When bits 0–1 of $changed equal 2 and the composer reports skipping, the previous output is
    // kept and nothing is drawn.
    if (($changed & 0x3) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }

    // Start and end tracing sit behind the same check, so a trace section opened here is closed
    // after drawing.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
          1890563158,
          $changed,
          -1,
          "com.example.calendar.dormeTro.feature.fullSchedule.ComposableSingletons$FullCalendarActionKt.lambda$1890563158.<anonymous> (FullCalendarAction.kt:83)"
      );
    }

    // Arguments in order: the icon, the translated description, a null slot, the tint from the
    // design system, the composer, then the flag values 0 and 4.
    c0_2.c(
        CalendarIcons.getCalendarIcon(CalendarIconType.GRID_MENU),
        TranslationsKt.getString(ScheduleViewStrings.GridMenuDescription, $composer, 6),
        null,
        DesignSystem.INSTANCE.getColor($composer, DesignSystem.$stable)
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

  // Getter (matching Kotlin property access pattern)
  public final Function2 getComposable() {
    return composable;
  }
}
