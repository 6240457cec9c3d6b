/*
 * Holds one Compose content lambda, built once by k0.c_2.c with key -1520874828 and exposed
 * through a getter on INSTANCE. The lambda passes the InfoOutlineSm icon and a DesignSystem color
 * to Z.c0_2.c.
 */
package app.calendar.ui;

import Bi.L_2;

import Si.p_2;

import app.design.compose.DesignSystem;

import app.icons6.InfoOutlineSmKt;

import c0.m_2;

public final class EventViewTimeRangeComposables {

    public static final EventViewTimeRangeComposables INSTANCE = new EventViewTimeRangeComposables();

    private static p_2 infoIconLambda = k0.c_2.c(-1520874828, false,
            (p_2) (composer, changed) -> infoIconContent((m_2) composer, (Integer) changed));

    public final p_2 getInfoIconLambda() {
        return infoIconLambda;
    }

    private static final L_2 infoIconContent(m_2 composer, int i) {
        // When i & 3 equals 2 and composer.l() returns true, the icon call is skipped and
        // composer.N() runs instead.
        if ((i & 3) != 2 || !composer.l()) {
            if (c0.p_2.J()) {
                c0.p_2.S(-1520874828, i, -1, "com.example.calendar.dormeTro.feature.event.ComposableSingletons$EventViewTimeRangeKt.lambda$-1520874828.<anonymous> (EventViewTimeRange.kt:229)");
            }
            DesignSystem designSystem = DesignSystem.INSTANCE;
            // getColor takes the current composer, so the tint is read inside composition each
            // time this branch runs.
            Z.c0_2.c(InfoOutlineSmKt.getInfoOutlineSm(designSystem.getSpacing()), null, null, designSystem.getColor(composer, DesignSystem.$stable).toColor(), composer, 48, 4);
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
        } else {
            composer.N();
        }
        return L_2.a;
    }
}
