package app.slot

/**
 * Wraps a [Slab], presenting it as a [SlabSlotBase].
 */
class SlabWrapper(private val slab: Slab) : SlabSlotBase() {
    /**
     * Exposes the constructor argument unchanged as the slab.
     */
    override fun getSlab(): Slab = slab
}
