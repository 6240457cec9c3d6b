/*
 * Holds three shared z0_2 values, and animateTo picks one through TransitionSpecs, preferring the
 * enter transition over the exit one, or calls w with the target when neither gives a spec.
 */
package material.components;

import x.z0_2;

public abstract class AnimationSpecs {
    private static final z0_2 standardSpec;
    private static final z0_2 slowSpec;
    private static final z0_2 fastSpec;

    static {
        // The first argument is 120 for standardSpec and fastSpec and 150 for slowSpec, and the
        // last two use equal x_2 curves.
        standardSpec = new z0_2(120, 0, x.M_2.d(), 2, null);
        slowSpec = new z0_2(150, 0, new x.x_2(0.4F, 0.0F, 0.6F, 1.0F), 2, null);
        fastSpec = new z0_2(120, 0, new x.x_2(0.4F, 0.0F, 0.6F, 1.0F), 2, null);
    }

    public static final z0_2 getStandardSpec() {
        return standardSpec;
    }

    public static final z0_2 getSlowSpec() {
        return slowSpec;
    }

    public static final z0_2 getFastSpec() {
        return fastSpec;
    }

    /**
     * A non-null enter wins even when exit is also set, and if enterSpec returns null the exit
     * transition is not tried.
     */
    public static final Object animateTo(x.a_2 $this$animateTo, float target, D.j_2 exit, D.j_2 enter, Hi.f_2 $completion) {
        x.i_2 spec = null;
        if (enter != null) {
            spec = TransitionSpecs.INSTANCE.enterSpec(enter);
        } else if (exit != null) {
            spec = TransitionSpecs.INSTANCE.exitSpec(exit);
        }

        Object result;
        if (spec != null) {
            Object animated = x.a_2.h($this$animateTo, h1.h_2.f(target), spec, null, null, $completion, 12, null);
            // A result equal to Ii.b_2.g() is returned as is; any other result becomes L_2.a.
            result = animated == Ii.b_2.g() ? animated : Bi.L_2.a;
        } else {
            Object snapped = $this$animateTo.w(h1.h_2.f(target), $completion);
            result = snapped == Ii.b_2.g() ? snapped : Bi.L_2.a;
        }

        return result;
    }
}
