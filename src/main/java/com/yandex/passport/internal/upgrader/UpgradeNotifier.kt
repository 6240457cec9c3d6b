/*
 * Pairs an UpgradeManager with an event flow and a listener set that is safe to iterate while it
 * changes.
 */
package com.yandex.passport.internal.upgrader

import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.MutableSharedFlow

internal class UpgradeNotifier(
    private val updater: UpgradeManager
) {

    private val events = MutableSharedFlow<Any>()

    private val listeners = CopyOnWriteArraySet<Any>()

}
