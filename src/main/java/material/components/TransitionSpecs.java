/*
 * Maps a D.j_2 transition to a spec for AnimationSpecs.animateTo, knowing four subtypes and giving
 * null for any other.
 */
package material.components;

final class TransitionSpecs {
    public static final TransitionSpecs INSTANCE = new TransitionSpecs();

    private TransitionSpecs() {
    }

    /**
     * On enter, each of the four known subtypes gets standardSpec.
     */
    public final x.i_2 enterSpec(D.j_2 $this$enterSpec) {
        x.i_2 spec;
        if ($this$enterSpec instanceof D.o_2.b_2) {
            spec = AnimationSpecs.getStandardSpec();
        } else if ($this$enterSpec instanceof D.b_2) {
            spec = AnimationSpecs.getStandardSpec();
        } else if ($this$enterSpec instanceof D.h_2) {
            spec = AnimationSpecs.getStandardSpec();
        } else {
            // Null here sends animateTo down its non-animated w path when only enter was given.
            spec = $this$enterSpec instanceof D.e_2 ? AnimationSpecs.getStandardSpec() : null;
        }

        return spec;
    }

    /**
     * On exit, D.h_2 gets fastSpec and the other three known subtypes get slowSpec.
     */
    public final x.i_2 exitSpec(D.j_2 $this$exitSpec) {
        x.i_2 spec;
        if ($this$exitSpec instanceof D.o_2.b_2) {
            spec = AnimationSpecs.getSlowSpec();
        } else if ($this$exitSpec instanceof D.b_2) {
            spec = AnimationSpecs.getSlowSpec();
        } else if ($this$exitSpec instanceof D.h_2) {
            spec = AnimationSpecs.getFastSpec();
        } else {
            spec = $this$exitSpec instanceof D.e_2 ? AnimationSpecs.getSlowSpec() : null;
        }

        return spec;
    }
}
