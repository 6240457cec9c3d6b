/*
 * Helpers build slabs from a root view provider or a context, and install one made from the
 * holder's host view context.
 */
package app.slot

import android.content.Context
import android.view.View
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.base.RootViewProvider
import app.ui.widget.PlaceholderView

fun RootViewProvider.asSlotted(): Slotted = RootViewSlab(this)

fun SlotHolder.initSlab() = setSlab(hostView().context.createSlab())

fun Context.createSlab(): Slab =
    RootViewSlab(object : LazyRootView(this) {
        // The root is a GONE placeholder, so it takes no layout space.
        override fun ContextProvider.createRoot(): View = PlaceholderView(ctx)
            .apply {
                visibility = View.GONE
            }
    })
