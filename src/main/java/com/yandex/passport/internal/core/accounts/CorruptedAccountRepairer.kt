package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.analytics.EventReporter

/**
 * Mends stored accounts whose data can't be read; the accounts store holds it.
 */
internal class CorruptedAccountRepairer(
    private val accountsUpdater: AccountsUpdater,
    private val eventReporter: EventReporter,
)
