/*
 * Turns an Announcement into analytics events. reportAnnouncement logs that an announcement was
 * received, and reportAnnouncementWithPackages logs that one was sent to the given package names.
 * Both build a parameter list from the announcement's fields and pass it, with the event, to
 * reportIterable from BaseReporter. Whether the reporter is enabled comes from a feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.core.announcing.Announcement
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ActionParam
import com.yandex.passport.internal.report.AnnouncementEvent
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.RecipientPackageNamesParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SenderParam
import com.yandex.passport.internal.report.SpeedParam

internal class AnnouncementReporter(eventReporter: ReportingClient,
private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * This is a getter, so the flag is read again on every access rather than captured when the
     * reporter is built.
     */
    override val isEnabled: Boolean get() = feature.isAnnouncementReportingEnabled()

    fun reportAnnouncement(announcement: Announcement) {
        val reportParameterList = mutableListOf<ReportParameter>()
        reportParameterList.add(ActionParam(announcement.action))
        // Sender, deviceId and reason are left out of the list entirely when null, so the event
        // carries only the keys that have values. Action and speed are always added.
        if (announcement.sender != null) {
            reportParameterList.add(SenderParam(announcement.sender))
        }
        if (announcement.deviceId != null) {
            reportParameterList.add(DeviceIdParam(announcement.deviceId))
        }
        if (announcement.reason != null) {
            reportParameterList.add(ReasonParam(announcement.reason))
        }
        reportParameterList.add(SpeedParam(announcement.speed))
        reportIterable(AnnouncementEvent.AnnouncementReceivedEvent.instance,reportParameterList)
    }

    fun reportAnnouncementWithPackages(
        announcement: Announcement,
        packageNames: List<String>
    ) {
        val params = mutableListOf<ReportParameter>()
        params.add(ActionParam(announcement.action))
        params.add(RecipientPackageNamesParam(packageNames))
        if (announcement.sender != null) {
            params.add(SenderParam(announcement.sender))
        }
        if (announcement.deviceId != null) {
            params.add(DeviceIdParam(announcement.deviceId))
        }
        if (announcement.reason != null) {
            params.add(ReasonParam(announcement.reason))
        }
        reportIterable(AnnouncementEvent.AnnouncementSentEvent.instance,params)
    }
}
