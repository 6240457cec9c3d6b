/*
 * Turns badge calls into analytics events, sent through the base reporter's helpers to the
 * ReportingClient passed in at construction. Each method sends one fixed BadgesEvent. Some add a
 * uid, badge ids or error params, and the others send the bare event. The class keeps no state of
 * its own and has no isEnabled override.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.report.BadgesEvent
import com.yandex.passport.internal.report.BadgesParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidBadgesParam
import com.yandex.passport.internal.report.UidValueParam

internal class BadgesReporter(
    eventReporter: ReportingClient,
) : BaseReporter(eventReporter) {

    /**
     * Only the badge ids are sent, in list order, so an empty list gives an empty BadgesParam. The
     * uid is passed as its decimal string, so uid 42 becomes "42".
     */
    fun reportBadges(uid: Long, badges: List<LocalizedBadge>) {
        reportEvent(
            event = BadgesEvent.ClickAccount.INSTANCE,
            UidValueParam(uid.toString()),
            BadgesParam(badges.map { it.id })
        )
    }

    fun reportBadgesShown() {
        reportSimpleEvent(BadgesEvent.AllowUpdateCache.INSTANCE)
    }

    fun reportBadgesHidden() {
        reportSimpleEvent(BadgesEvent.CacheCorrupted.INSTANCE)
    }

    fun reportBadgesMap(badgesMap: Map<String, List<LocalizedBadge>>) {
        // Builds one UidBadgesParam per map entry, in the map's iteration order. An empty map
        // hands reportIterable an empty list.
        reportIterable(BadgesEvent.ShowBadges.INSTANCE, badgesMap.map { (uid, badges) -> UidBadgesParam(uid, badges) })
    }

    fun reportBadgesError(error: Throwable) {
        // The same throwable fills two params, one for the throwable and one for its message.
        // reportBadgesFailure and reportBadgesRetry send the same pair under other events.
        reportEvent(BadgesEvent.CacheUpdateError.INSTANCE, ThrowableParam(error), ThrowableMessageParam(error))
    }

    fun reportBadgesLoaded() {
        reportSimpleEvent(BadgesEvent.CacheUpdateSuccess.INSTANCE)
    }

    fun reportBadgesFailure(error: Throwable) {
        reportEvent(BadgesEvent.GetCacheError.INSTANCE, ThrowableParam(error), ThrowableMessageParam(error))
    }

    fun reportBadgesRetry(error: Throwable) {
        reportEvent(BadgesEvent.LoadConfigError.INSTANCE, ThrowableParam(error), ThrowableMessageParam(error))
    }

    fun reportBadgesDone() {
        reportSimpleEvent(BadgesEvent.LoadConfigSuccess.INSTANCE)
    }
}
