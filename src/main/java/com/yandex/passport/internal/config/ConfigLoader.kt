/*
 * Loads the remote configuration for an environment and hands its parts to the account filter, URL
 * template, whitelist and config stores. ConfigStatusStorage records when each environment was
 * last updated. run returns early when that check is true, and it marks the environment as updated
 * only after every part is saved.
 */
package com.yandex.passport.internal.config

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.data.network.GetConfigRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.config.template.UrlTemplateRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.FilterConfigMapper
import com.yandex.passport.internal.report.reporters.ErrorReporter

internal class ConfigLoader(
    coroutineDispatchers: CoroutineDispatchers,
    private val tractorConfigStorage: ConfigStorage,
    private val request: GetConfigRequest,
    private val reporter: ErrorReporter,
    private val configStatusStorage: ConfigStatusStorage,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val filterConfigMapper: FilterConfigMapper,
    private val accountFilterRepository: AccountFilterRepository,
    private val urlTemplateRepository: UrlTemplateRepository,
    private val whiteListRegexConfigStorage: WhiteListStorage
) : UseCase2<Environment, Unit>(coroutineDispatchers.main) {

    override suspend fun run(env: Environment) {
        // isUpdateNeeded is true when an update for the same client is less than a day old, so the
        // network call is skipped in that case.
        if (configStatusStorage.isUpdateNeeded(env)) {
            return
        }
        reporter.reportCancelled()
        val result = request.execute(GetConfigRequest.Params(environmentDataMapper.map(env)))

        if (result.isSuccess) {
            val config = result.getOrThrow()
            accountFilterRepository.update(filterConfigMapper.map(config.accountManagerConfig))
            urlTemplateRepository.saveUrlTemplates(config.urlTemplatesConfig)
            // When the config has no whitelist, the stored one is kept.
            config.whiteListRegex?.let { whiteListRegexConfigStorage.setWhiteList(it) }
            tractorConfigStorage.saveConfig(env, config.backends, config.defaultLocations)
            // This comes after all the saves, so if a save throws, the timestamp is not written
            // and the next run loads again.
            configStatusStorage.markUpdated(env)
            reporter.reportSuccess()
        } else {
            // On failure, the error is only reported and no store is changed.
            result.exceptionOrNull()?.let { reporter.reportError(it) }
        }
    }
}
