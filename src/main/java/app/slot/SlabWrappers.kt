/*
 * Exposes a slab as a root view provider via SlabWrapper.
 */
package app.slot

import app.ui.base.RootViewProvider

fun Slab.wrapAsSlot(): RootViewProvider = SlabWrapper(this)
