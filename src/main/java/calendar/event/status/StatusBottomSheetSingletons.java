/*
 * Holds one shared composable lambda, with key -1348181826, that draws BottomSheetDialogHandle.
 * The lambda is built once when the class loads, and getStatusSheetLambda returns that same
 * instance on every call.
 */
package calendar.event.status;

import core.Unit;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import design.dialog.BottomSheetDialogHandleKt;

import internal.ComposableLambdaKt;

public final class StatusBottomSheetSingletons {
   public static final StatusBottomSheetSingletons INSTANCE = new StatusBottomSheetSingletons();
   private static Function2 statusSheetLambda = ComposableLambdaKt.c(-1348181826, false,
         (Function2) (composer, changed) -> statusSheetLambda$lambda$10((Composer)composer, (Integer)changed));

   private static final Unit statusSheetLambda$lambda$10(Composer composer, int changed) {
      // Draws unless the low two bits of changed equal 2 and l() is true. For example, changed 2
      // with l() true calls N() instead of drawing.
      if ((changed & 3) != 2 || !composer.l()) {
         if (ComposerKt.J()) {
            ComposerKt.S(-1348181826, changed, -1, "com.yandex.calendar.dormeTro.feature.event.status.ComposableSingletons$SelectUserAvailabilityStatusBottomSheetKt.lambda$-1348181826.<anonymous> (SelectUserAvailabilityStatusBottomSheet.kt:88)");
         }

         BottomSheetDialogHandleKt.BottomSheetDialogHandle(composer, 0);
         if (ComposerKt.J()) {
            ComposerKt.R();
         }
      } else {
         composer.N();
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns the shared instance itself; no new lambda is built per call.
    */
   public final Function2 getStatusSheetLambda() {
      return statusSheetLambda;
   }
}
