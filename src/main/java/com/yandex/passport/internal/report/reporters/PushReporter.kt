/*
 * Reports WebCard activity: errors, the 2FA card shown with its push source, performance event
 * dumps, and a browser opened without redirect, which is sent as a Pay event. Each method makes
 * one inherited reportEvent or reportMap call. isEnabled follows the push-reporting feature flag
 * on each read.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.PayEvent
import com.yandex.passport.internal.report.PushSourceParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.report.WebCardEvent

/**
 * Отчеты пушей для WebCard
 */
internal class PushReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isPushReportingEnabled()

    /**
     * Ошибка при работе WebCard
     */
    fun reportThrowable(throwable: Throwable) {
        reportEvent(WebCardEvent.WebCardErrorEvent.instance, ThrowableParam(throwable))
    }

    /**
     * Открытие браузера без редиректа
     */
    fun reportUrl(url: Uri) {
        reportEvent(PayEvent.ProcessingOpenBrowserWithoutRedirect.INSTANCE, UrlParam(url))
    }

    /**
     * Отчёт о последних и всех событиях с дополнительными тегами.
     */
    fun reportEvents(
        lastEvents: Map<String, Any?>,
        allEvents: List<Any?>,
        tags: Map<String, Any?>,
    ) {
        // Map addition lets tags override the fixed keys, so a tag named "last_events" or
        // "all_events" replaces that entry. Other tags are added alongside, so tags of {"screen":
        // 1} yield three keys.
        val allParams = mapOf("last_events" to lastEvents, "all_events" to allEvents) + tags
        reportMap(WebCardEvent.WebCardPerfEvent.instance, allParams)
    }

    /**
     * Показ WebCard с указанием источника пуша
     */
    fun reportSource(source2Fa: PushSource) {
        reportEvent(WebCardEvent.WebCardShow2FaEvent.instance, PushSourceParam(source2Fa))
    }

    /**
     * Tells whether the card was triggered by a data push or a notification push; reportSource
     * passes the chosen value straight into PushSourceParam.
     */
    enum class PushSource {
        DataPush, NotificationPush
    }
}
