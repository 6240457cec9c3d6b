/*
 * Builds three constant lists once, at class load, from pairs of float values passed to A_2.a; the
 * getters return those same shared list objects.
 */
package com.yandex.passport.common.ui.view;

import Bi.A_2;
import Bi.t_2;

import Ci.v_2;

import java.util.List;

public abstract class SpinnerRanges {
    private static final List C0 = v_2.e(A_2.a(-120.0F, 330.0F));
    private static final List C1 = v_2.r(new t_2[]{A_2.a(-60.0F, 120.0F), A_2.a(78.0F, 204.0F)});
    private static final List C2 = v_2.r(new t_2[]{A_2.a(0.0F, 255.0F), A_2.a(-90.0F, 75.0F)});

    public static final List getC0() {
        return C0;
    }

    public static final List getC1() {
        return C1;
    }

    public static final List getC2() {
        return C2;
    }
}
