/*
 * Builds the `LOGIN_ACCOUNTS_CHANGED` announcement, stamped with this package name, the cached
 * device id and the current elapsed realtime. It then finds the trusted receiver packages, reports
 * the announcement with that list, and sends one package-targeted copy to each. It also turns a
 * received intent back into an `Announcement`, passing the current elapsed realtime.
 */
package com.yandex.passport.internal.core.announcing

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.report.reporters.AnnouncementReporter
import com.yandex.passport.internal.sso.SsoApplicationsResolver

/**
 * Thin helper that **emits and parses** the public `LOGIN_ACCOUNTS_CHANGED` broadcast
 * (`com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED`).
 *
 * [AccountAnnouncer] calls [announceChange] after the local accounts are announced.
 *
 * Receiver-package resolution: the helper enumerates all components registered for
 * `LOGIN_ACCOUNTS_CHANGED`, keeps the packages accepted by
 * `SsoApplicationsResolver.isTrustedPackage` other than its own, and **explicitly**
 * targets each of them with [Intent.setPackage]. See [getReceiverPackages].
 */
internal class AnnouncingHelper(
    private val context: Context,
    private val clock: TimeProviderImpl,
    private val announcementReporter: AnnouncementReporter,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
) {

    /**
     * Used only in `getReceiverPackages` to keep trusted packages.
     */
    private val ssoHelper = SsoApplicationsResolver(context, null)

    private fun buildAnnouncement(action: String, eventName: String) = Announcement.create(
        action,
        eventName,
        context.packageName,
        analyticalIdentifiersProvider.getCachedIdentifiers().deviceId?.value,
        clock.getElapsedRealtime()
    )

    private fun getReceiverPackages(): List<String> {
        val intent = Intent("com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED")
        // `MATCH_DISABLED_COMPONENTS` also returns receivers that are currently disabled, so their
        // packages are still targeted.
        val resolveInfos = context.packageManager.queryBroadcastReceivers(
            intent,
            PackageManager.MATCH_DISABLED_COMPONENTS
        )

        // Dropping our own package means this app never sends the announcement to itself.
        val packages = resolveInfos.asSequence().map { it.activityInfo.packageName }
            .filter { ssoHelper.isTrustedPackage(it) && it != context.packageName }
        return packages.toList()
    }

    private fun sendAnnouncement(announcement: Announcement) {
        val intent = announcement.toIntent()
        // Plain assignment replaces any flags `toIntent` set; including stopped packages lets apps
        // that have not been launched still receive it.
        intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        val receiverPackages = getReceiverPackages()

        // The report runs before any broadcast, even when the list is empty.
        announcementReporter.reportAnnouncementWithPackages(announcement, receiverPackages)

        // The same intent is reused, so `setPackage` must come before each send to retarget it.
        receiverPackages.forEach { packageName ->
            intent.setPackage(packageName)
            context.sendBroadcast(intent)
        }
    }

    fun parseAnnouncement(intent: Intent): Announcement {
        return Announcement.fromIntent(
            intent,
            clock.getElapsedRealtime()
        )
    }

    fun announceChange(reason: AnalyticsEvents.Event) {
        val announcement = buildAnnouncement(
            action = "com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED",
            eventName = reason.eventName
        )
        sendAnnouncement(announcement)
    }
}
