/*
 * Reports the suggested-language flow as three SuggestedLanguageEvent events: started, error and
 * success. Each one carries a TrackIdHashParam built from a track id that may be null. The error
 * and success events also add the error text or the chosen language. isEnabled is read from a
 * feature flag each time it is accessed.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.LanguageParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SuggestedLanguageEvent
import com.yandex.passport.internal.report.TrackIdHashParam

internal class LanguageReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * The track id may be null and is passed to TrackIdHashParam unchanged. The error text is sent
     * as given.
     */
    fun reportLanguageError(trackId: String?, error: String) {
        reportEvent(
            SuggestedLanguageEvent.SuggestedLanguageError.INSTANCE,
            TrackIdHashParam(trackId),
            ErrorParam(error)
        )
    }

    /**
     * Carries only the track id param.
     */
    fun reportLanguage(trackId: String?) {
        reportEvent(
            SuggestedLanguageEvent.SuggestedLanguageStarted.INSTANCE,
            TrackIdHashParam(trackId)
        )
    }

    /**
     * Uses the success event, not the error report's, and carries LanguageParam
     * instead of ErrorParam.
     */
    fun reportLanguageChanged(language: String, trackId: String?) {
        reportEvent(
            SuggestedLanguageEvent.SuggestedLanguageSuccess.INSTANCE,
            TrackIdHashParam(trackId),
            LanguageParam(language)
        )
    }

    /**
     * A getter, so the flag is checked on each read.
     */
    override val isEnabled: Boolean
        get() = feature.isSuggestedLanguageReportingEnabled()
}
