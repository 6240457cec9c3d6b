package com.yandex.passport.internal.analytics

import android.content.Context
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * The process graph's helper for analytics of the current account; the graph serves it
 * (getCurrentAccountAnalyticsHelper), nothing in the library calls it yet.
 */
class CurrentAccountAnalyticsHelper(
    context: Context,
    preferenceStorage: PreferenceStorage,
    currentAccountResolver: CurrentAccountResolver,
    databaseHelper: DatabaseHelper,
    eventReporter: EventReporter,
    properties: PassportProperties,
    clock: TimeProviderImpl,
)
