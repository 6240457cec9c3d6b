/*
 * Exposes the lazily built SlothUi from SlothUiProvider as a slab slot, so the UI is built on the
 * first getSlab call.
 */
package com.yandex.passport.internal.ui.sloth

import app.slot.SlabSlotBase
import com.yandex.passport.sloth.ui.SlothUi

internal class SlothSlabAdapter(
    private val slabProvider: SlothUiProvider
) : SlabSlotBase() {
    override fun getSlab(): SlothUi {
        return slabProvider.component
    }
}
