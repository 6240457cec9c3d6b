/*
 * Keeps one lambda, created once by c_2.c with a fixed key and false, whose body forwards its
 * three boxed arguments to MiddleEventsContent; getMiddleEventsLambda returns that same stored
 * object every time.
 */
package app.calendar.ui3;

import Bi.L_2;

import Si.q_2;

import c0.m_2;
import c0.p_2;

import k0.c_2;

public final class MiddleEventsViewSingletons {
    public static final MiddleEventsViewSingletons INSTANCE = new MiddleEventsViewSingletons();
    private static q_2 middleEventsLambda =
            c_2.c(
                    -1167795200,
                    false,
                    (q_2) (f, composer, num) -> MiddleEventsContent(
                            (Float) f, (m_2) composer, (Integer) num));

    private static final L_2 MiddleEventsContent(float it, m_2 composer, int $changed) {
        // With $changed of 16 or 48 (bits 0x11 equal to 16) and composer.l() true, only
        // composer.N() runs; 17 goes to the else branch, which calls nothing between the trace
        // start and end.
        if ((($changed & 0x11) == 16) && composer.l()) {
            composer.N();
        } else {
            if (p_2.J()) {
                p_2.S(
                        -1167795200,
                        $changed,
                        -1,
                        "com.yandex.calendar.dormeTro.feature.schedule.month_sm.m.ComposableSingletons$MiddleEventsViewKt.lambda$-1167795200.<anonymous> (MiddleEventsView.kt:42)");
            }
            if (p_2.J()) {
                p_2.R();
            }
        }
        return L_2.a;
    }

    public final q_2 getMiddleEventsLambda() {
        return middleEventsLambda;
    }
}
