package app.slot

import android.view.View
import app.ui.base.RootViewProvider

/**
 * A slab of the account list's header (its logo or title): its view is the root of [layout],
 * built when the slab is first shown, and [onViewReady] runs once that view exists.
 */
abstract class BaseRoundaboutScreen : Slotted() {

    abstract val layout: RootViewProvider

    private val readyView: View by lazy { layout.root.also { onViewReady() } }

    override fun getView(): View = readyView

    open fun onViewReady() {}
}
