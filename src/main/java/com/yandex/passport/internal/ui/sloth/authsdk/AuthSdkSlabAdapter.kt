/*
 * Supplies the holder's component view model as the slab, so the first getSlab call builds the
 * component.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import app.slot.SlabSlotBase
import com.yandex.passport.sloth.ui.SlothComponent

internal class AuthSdkSlabAdapter(private val slabProvider: AuthSdkComponentHolder) : SlabSlotBase() {
    override fun getSlab(): com.yandex.passport.sloth.ui.SlothUi = slabProvider.component.viewModel
}
