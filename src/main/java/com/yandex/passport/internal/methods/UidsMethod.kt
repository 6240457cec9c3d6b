package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

/**
 * Wraps a list of Uid as an Argument bound to UidsListMethod.
 */
class UidsMethod(uids: List<Uid>) : Argument<List<Uid>>(UidsListMethod, uids)
