/*
 * Stores the arguments for a DsProfileTariffsKt.profileTariff call and replays them when invoked
 * as a two-argument function. The Composer and Integer given at call time become the last two
 * arguments.
 */
package app.compose;

import account.EventId;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.d_2;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $$invalidations;
    public final Si.l_2 $content;
    public final d_2 $modifier;
    public final EventId $eventId;

    public ComposableInvoker(d_2 modifier, EventId eventId, Si.l_2 content, int changed, int invalidations, int defaults) {
        this.$modifier = modifier;
        this.$eventId = eventId;
        this.$content = content;
        this.$$changed = changed;
        this.$$invalidations = invalidations;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless obj is a Composer and obj2 an Integer. The three stored
        // ints are passed in constructor order: changed, invalidations, then default.
        return DsProfileTariffsKt.profileTariff(this.$modifier, this.$eventId, this.$content, this.$$changed, this.$$invalidations, this.$$default, (Composer) obj, (Integer) obj2);
    }
}
