/*
 * Fetches the badges specification for an environment unless storage already holds a valid cache,
 * then stores it and reports how it went. run is the only entry point, and UseCase2 executes it on
 * the main dispatcher. The storage decides freshness, so no request is made while hasValidCache is
 * true.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.data.network.GetBadgesSpecificationRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.BadgesReporter

internal class BadgesFetcher(
    coroutineDispatchers: CoroutineDispatchers,
    private val badgesStorage: BadgesStorage,
    private val request: GetBadgesSpecificationRequest,
    private val badgesReporter: BadgesReporter,
    private val environmentDataMapper: EnvironmentDataMapper
) : UseCase2<Environment, Unit>(coroutineDispatchers.main) {

    override suspend fun run(env: Environment) {
        if (badgesStorage.hasValidCache()) {
            return
        }
        // The environment is mapped into request data before the call, and the outcome is handled
        // as a Result instead of an exception.
        val result = request.execute(GetBadgesSpecificationRequest.Params(environmentDataMapper.map(env)))
        // Only the raw payload is written to storage. A failure is reported as a retry and leaves
        // storage untouched.
        result
            .map { it.rawResult }
            .onFailure { badgesReporter.reportBadgesRetry(it) }
            .onSuccess {
                badgesStorage.writeBadges(it)
                badgesReporter.reportBadgesDone()
            }
    }
}
