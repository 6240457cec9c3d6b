package com.yandex.passport.internal.report.reporters

import android.content.Context
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.push.PushDelegate
import com.yandex.passport.internal.report.ReportingClient

/**
 * The library's start-up report (the process graph's passportInitReporter), over what it would
 * report on: the accounts, the push service, the master-token tombstones and the backend hosts.
 * Its only reader, LimitedPassportInitReportUseCase, is read by nothing in the tree, so no report
 * is sent and it names none of its members.
 */
internal class ReporterHub(
    private val context: Context,
    private val accountManagerHelper: AccountManagerHelper,
    private val accountsRetriever: AccountsRetriever,
    private val pushServiceClient: PushDelegate,
    private val deviceAuthApi: DeviceAuthApi,
    private val networkClient: BaseUrlDispatcher,
    reportingClient: ReportingClient,
    private val featureFlags: FeatureFlags,
) : BaseReporter(reportingClient)
