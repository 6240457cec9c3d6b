/*
 * Exposes DeleteSlabProvider's cached SlothUi as a SlabSlotBase slot for the delete screen.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.sloth.ui.SlothUi
import app.slot.SlabSlotBase

internal class DeleteSlabAdapter(
    private val slabProvider: DeleteSlabProvider,
) : SlabSlotBase() {

    override fun getSlab(): SlothUi = slabProvider.getSlab()
}
