/*
 * Reports failures in decrypt, encrypt and secret encryption, each as its own EncrypterEvent
 * singleton carrying only a ThrowableParam. isEnabled follows the throwable-event feature flag on
 * each read. The methods keep no state, so they can be called in any order.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EncrypterEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam

/**
 * Отчёты об исключениях при шифровании
 */
internal class ThrowableEventReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isThrowableEventReportingEnabled()

    /**
     * Ошибка в Decrypt
     */
    fun reportDecryptError(th: Throwable) {
        reportEvent(EncrypterEvent.DecryptFailed.INSTANCE, ThrowableParam(th))
    }

    /**
     * Ошибка в Encrypt
     */
    fun reportEncryptError(th: Throwable) {
        reportEvent(EncrypterEvent.EncryptFailed.INSTANCE, ThrowableParam(th))
    }

    /**
     * Ошибка в EncryptSecrets
     */
    fun reportSecretsError(th: Throwable) {
        reportEvent(EncrypterEvent.SecretsFailed.INSTANCE, ThrowableParam(th))
    }
}
