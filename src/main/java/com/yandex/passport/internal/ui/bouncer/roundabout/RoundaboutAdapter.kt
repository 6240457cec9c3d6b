/*
 * Routes each RoundaboutItem to a view binder by its subtype. ChunkedAdapter gets four chunks, and
 * each one pairs a type check on the item with a lambda that asks a Provider for a binder.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import javax.inject.Provider
import app.chunks.ChunkedAdapter
import chunks.PredicateChunk
import app.slot.BaseBinder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem

/**
 * The lambdas call Provider.get() whenever a chunk needs a binder, so the Provider decides whether
 * binders are shared. An item of any other subtype matches none of these checks.
 */
internal class RoundaboutAdapter(
    addNewSlabProvider: Provider<BaseBinder<*, *, *>>,
    phonishSlabProvider: Provider<BaseBinder<*, *, *>>,
    accountSlabProvider: Provider<BaseBinder<*, *, *>>,
    memberAccountSlabProvider: Provider<BaseBinder<*, *, *>>
) : ChunkedAdapter(
    listOf(
        PredicateChunk({ addNewSlabProvider.get() }) { it is RoundaboutItem.Header },
        PredicateChunk({ phonishSlabProvider.get() }) { it is RoundaboutItem.Phonish },
        PredicateChunk({ accountSlabProvider.get() }) { it is RoundaboutItem.DefaultAccount },
        PredicateChunk({ memberAccountSlabProvider.get() }) { it is RoundaboutItem.MasterMember }
    )
)
