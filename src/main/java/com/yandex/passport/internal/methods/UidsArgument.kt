package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

/**
 * Wraps a list of Uid as an Argument bound to UidsProperty.
 */
internal class UidsArgument(uids: List<Uid>) : Argument<List<Uid>>(UidsProperty, uids)
