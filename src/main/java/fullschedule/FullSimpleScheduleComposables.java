/*
 * Holds one Compose lambda, keyed 889116143, that draws the empty-schedule icon. The lambda is
 * created once in a static field and handed out by getComposable, so all callers share it.
 */
package fullschedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.icontypes.ScheduleIconType;
import app.icons3.EmptyScheduleIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y.B_2;

public final class FullSimpleScheduleComposables {

  public static final FullSimpleScheduleComposables INSTANCE = new FullSimpleScheduleComposables();

  // Lambda #889116143
  private static Function2 composable =
      ComposableLambdaKt.composableLambdaInstance(
          889116143, false,
          (Function2<Composer, Integer, Unit>) (composer, changed) -> FullSimpleScheduleContent(composer, changed));

  /**
   * Runs on every call of the cached lambda and always returns Unit.
   */
  private static Unit FullSimpleScheduleContent(Composer $composer, int $changed) {
    // Skips drawing when bits 0–1 of $changed equal 2 and the composer is skipping.
    if (($changed & 0x3) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
          889116143,
          $changed,
          -1,
          "com.example.calendar.dormeTro.feature.fullSchedule.ComposableSingletons$FullSimpleScheduleScreenKt.lambda$889116143.<anonymous> (FullSimpleScheduleScreen.kt:464)"
      );
    }

    // Only the icon is supplied; the other slots are null or 0.0f. The last flag, 124, is
    // 4+8+16+32+64, which sets bits 2 through 6.
    B_2.b(
        EmptyScheduleIcon.getEmptySchedule(ScheduleIconType.EMPTY_SCHEDULE),
        null,
        null,
        null,
        null,
        0.0f,
        null,
        $composer,
        48,
        124
    );

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }

    return Unit.INSTANCE;
  }

  public final Function2 getComposable() {
    return composable;
  }
}
