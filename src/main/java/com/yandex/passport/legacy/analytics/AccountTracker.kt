package com.yandex.passport.legacy.analytics

import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountManagerHelper

/**
 * The process graph's tracker of the system's accounts (getAccountTracker); nothing in the library
 * calls it yet.
 */
class AccountTracker(
    accountManagerHelper: AccountManagerHelper,
    eventReporter: EventReporter,
)
