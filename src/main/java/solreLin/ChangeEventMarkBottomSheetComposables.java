/*
 * Keeps one composable lambda, created at class load, whose only output is the bottom-sheet dialog
 * handle. Callers reach it through INSTANCE and getLambda; Content is its body.
 */
package solreLin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import design.dialog.BottomSheetDialogHandleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangeEventMarkBottomSheetComposables {

    public static final ChangeEventMarkBottomSheetComposables INSTANCE = new ChangeEventMarkBottomSheetComposables();
    /**
     * The same key -110166657 is given to traceEventStart in Content, so the lambda and its trace
     * section share one identity.
     */
    private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(
            -110166657,
            false,
            (Function2) (composer, changed) -> Content((Composer) composer, (Integer) changed)
    );

    private static Unit Content(Composer $composer, int $changed) {
        // For example, $changed 2 gives 2 & 3 = 2, so a skipping composer jumps to the group end.
        // $changed 0 gives 0, so the handle is drawn.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-110166657, $changed, -1, "com.example.calendar.dormeTro.feature.event.marks.ComposableSingletons$ChangeEventMarkBottomSheetKt.lambda$-110166657.<anonymous> (ChangeEventMarkBottomSheet.kt:129)");
            }

            // The 0 passed here is the handle's own changed-flags value.
            BottomSheetDialogHandleKt.BottomSheetDialogHandle($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda() {
        return lambda;
    }
}
