package com.yandex.passport.internal.usecase

import android.content.Context
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.report.reporters.ReporterHub

/**
 * The process graph's rate-limited start-up report over [ReporterHub]. Nothing in the tree reads
 * it (no getter or screen names it), so none of its members is called.
 */
internal class LimitedPassportInitReportUseCase(
    private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val timeProvider: TimeProvider,
    private val reporterHub: ReporterHub,
)
