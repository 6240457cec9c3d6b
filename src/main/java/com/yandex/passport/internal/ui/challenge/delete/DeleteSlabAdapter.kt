package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.sloth.ui.Slab
import app.slot.SlabSlotBase

/**
 * Delegates to the provider, so every call returns the same cached slab.
 */
class DeleteSlabAdapter(
    private val slabProvider: DeleteSlabProvider,
) : SlabSlotBase() {

    override fun getSlab(): Slab = slabProvider.getSlab()
}
