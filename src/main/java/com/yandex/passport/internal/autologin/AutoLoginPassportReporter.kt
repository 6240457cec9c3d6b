/*
 * Holds a delegating passport API and an AppMetrica reporter as constructor properties, and
 * declares no behavior of its own.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.internal.impl.DelegatingApi
import io.appmetrica.analytics.IReporterYandex

internal class AutoLoginPassportReporter(
    private val passportApi: DelegatingApi,
    private val reporter: IReporterYandex
)
