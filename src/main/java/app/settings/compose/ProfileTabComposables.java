/*
 * Holds one shared composable lambda, created once at class load under key -394043221 and returned
 * by its getter, so every caller gets the same instance.
 */
package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileTabComposables {
    public static final ProfileTabComposables INSTANCE = new ProfileTabComposables();
    private static Function2 lambda$394043221 = ComposableLambdaKt.composableLambdaInstance(-394043221, false, new Function2<Composer, Integer, Unit>() {

        @Override
        public final Unit invoke(Composer composer, Integer num) {
            // Skip recomposition when nothing changed
            if ((num & 3) == 2 && composer.getSkipping()) {
                // Reached only when the low two bits of num equal 2 and the composer reports
                // skipping. For example, num 6 gives 6 & 3 = 2 and may skip, while num 7 gives 3
                // and takes the else branch.
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-394043221, num, -1, "com.yandex.calendar.dormeTro.feature.settings.ComposableSingletons$ProfileTabScreenKt.lambda$-394043221.<anonymous> (ProfileTabScreen.kt:98)");
                }
                // The end event is emitted only while a trace is in progress, matching the start
                // check above.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    });

    public final Function2 getLambda$394043221() {
        return lambda$394043221;
    }
}
