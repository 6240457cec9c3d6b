package app.slot

import android.view.View
import app.ui.base.RootViewProvider

/** The slab of a [RootViewProvider]: its root view, built when the slab is first shown. */
class RootViewSlab(private val provider: RootViewProvider) : Slotted() {
    override fun getView(): View = provider.root
}
