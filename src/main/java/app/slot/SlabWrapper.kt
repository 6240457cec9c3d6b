package app.slot

/**
 * Wraps a [Slab], presenting it as a [SlabSlotBase].
 */
class SlabWrapper(slab: Slab) : SlabSlotBase() {
    /**
     * Exposes the constructor argument unchanged as the slab.
     */
    override val slab: Slab = slab
}
