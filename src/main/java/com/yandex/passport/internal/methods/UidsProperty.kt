/*
 * Declares the uid list property keyed uids-list, which UidsArgument binds its list to.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

internal object UidsProperty : BaseMethod<Uid>("uids-list")
