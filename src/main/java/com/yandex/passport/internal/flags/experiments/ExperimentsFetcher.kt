/*
 * Fetches experiments in three steps. It first gets this device's id, then sends it with the
 * environment's mapped data through ExperimentsRequest, then parses the answer and hands it to the
 * holder. A missing device id and a failed request both reach serverDateReporter.reportFailure and
 * both come back as a failed Result.
 */
package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.time.Duration
import com.yandex.passport.data.network.ExperimentsRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.ServerDateReporter

/**
 * Asks the backend for this device's experiments and stores them in the holder. A failure is
 * reported and leaves the stored experiments as they are.
 */
class ExperimentsFetcher internal constructor(
    private val experimentsRequest: ExperimentsRequest,
    private val experimentsHolder: ExperimentsHolder,
    private val experimentsParser: ExperimentsParser,
    private val serverDateReporter: ServerDateReporter,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
) {

    suspend fun fetch(environment: Environment): Result<ExperimentsConfig> {
        // Waits for the analytical identifiers for at most IDENTIFIERS_TIMEOUT, which is 5
        // seconds. A null device id ends the fetch before any request is sent.
        val deviceId = analyticalIdentifiersProvider.getIdentifiersWithRetry(IDENTIFIERS_TIMEOUT).deviceId?.value
            ?: return Result.failure<ExperimentsConfig>(IllegalStateException("no device id")).also {
                // it is the failure built on the line above, so exceptionOrNull() cannot be null
                // here.
                serverDateReporter.reportFailure(it.exceptionOrNull()!!)
            }
        // The holder is updated only inside onSuccess, after the parse has returned. On a request
        // failure, the stored experiments stay as they were.
        return experimentsRequest.execute(ExperimentsRequest.Params(environmentDataMapper.map(environment), deviceId))
            .map { experimentsParser.parse(it) }
            .onSuccess { experimentsHolder.update(it) }
            .onFailure { serverDateReporter.reportFailure(it) }
    }

    private companion object {
        val IDENTIFIERS_TIMEOUT = Duration(s = 5)
    }
}
