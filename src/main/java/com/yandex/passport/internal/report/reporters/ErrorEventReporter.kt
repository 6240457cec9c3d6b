/*
 * Reports WebAuthn activity in three phases: the availability check, key registration and sign-in,
 * each with a start, a failure and a finish event. Every method makes a single call to the
 * inherited reportEvent, passing a fixed WebAuthnEvent singleton and parameters built from its
 * arguments. The class keeps no state of its own and does not override isEnabled. It enforces no
 * call order, so callers decide the sequence of start, failure and finish reports.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.IdParam
import com.yandex.passport.internal.report.IsWebauthnAvailableParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SupportWebauthnParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.WebAuthnEvent

/**
 * Отчёты о работе с WebAuthn.
 */
internal class ErrorEventReporter(
    eventReporter: ReportingClient
) : BaseReporter(eventReporter) {

    /**
     * Ошибка при проверке доступности WebAuthn.
     */
    fun reportError(error: Throwable) {
        // The same error feeds two parameters: ThrowableParam carries the object and
        // ThrowableMessageParam carries its message. reportFailure and reportCrash build the same
        // pair.
        reportEvent(
            WebAuthnEvent.WebAuthnCheckAvailabilityFailedEvent.instance,
            ThrowableParam(error),
            ThrowableMessageParam(error)
        )
    }

    /**
     * Результат проверки поддержки устройством FIDO2.
     */
    fun reportAvailabilityResult(isWebAuthnAvailable: Boolean) {
        reportEvent(
            WebAuthnEvent.WebAuthnCheckAvailabilitySuccessEvent.instance,
            IsWebauthnAvailableParam(isWebAuthnAvailable)
        )
    }

    /**
     * Вызван метод проверки поддержки FIDO2.
     */
    fun reportAvailabilityCheckStarted(isWebAuthnAvailable: Boolean) {
        // The argument has the same name as in reportAvailabilityResult, but here it is wrapped in
        // SupportWebauthnParam, not IsWebauthnAvailableParam, so the two reports carry differently
        // typed flags.
        reportEvent(
            WebAuthnEvent.WebAuthnCheckAvailabilityStartEvent.instance,
            SupportWebauthnParam(isWebAuthnAvailable)
        )
    }

    /**
     * Началась регистрация ключа.
     */
    fun reportSimple() {
        reportEvent(WebAuthnEvent.WebAuthnRegisterEvent.instance)
    }

    /**
     * Регистрация ключа упала с ошибкой.
     */
    fun reportFailure(error: Throwable) {
        reportEvent(
            WebAuthnEvent.WebAuthnRegisterFailedEvent.instance,
            ThrowableParam(error),
            ThrowableMessageParam(error)
        )
    }

    /**
     * Регистрация ключа завершена.
     */
    fun reportRegisterFinished(id: String) {
        // The id is sent as given inside IdParam, and reportSignInFinished sends its id the same
        // way.
        reportEvent(
            WebAuthnEvent.WebAuthnRegisterFinishedEvent.instance,
            IdParam(id)
        )
    }

    /**
     * Началась авторизация.
     */
    fun reportAction() {
        reportEvent(
            WebAuthnEvent.WebAuthnSignInEvent.instance
        )
    }

    /**
     * Авторизация упала с ошибкой.
     */
    fun reportCrash(error: Throwable) {
        reportEvent(
            WebAuthnEvent.WebAuthnSignInFailedEvent.instance,
            ThrowableParam(error),
            ThrowableMessageParam(error)
        )
    }

    /**
     * Авторизация прошла успешно.
     */
    fun reportSignInFinished(id: String) {
        reportEvent(
            WebAuthnEvent.WebAuthnSignInFinishedEvent.instance,
            IdParam(id)
        )
    }
}
