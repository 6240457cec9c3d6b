package app.slot

class SlabFragment : androidx.fragment.app.o_2() {
    /**
     * An empty companion object allows extension functions on SlabFragment.Companion.
     */
    companion object
}
