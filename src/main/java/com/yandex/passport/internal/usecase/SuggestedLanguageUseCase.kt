/*
 * Asks the backend which interface language to use for a track, sending the normalized current UI
 * language and the mapped environment, on the default dispatcher. Each call is reported up front,
 * then either the received or fallback language, or the error. The class and suggestLanguage are
 * open so a subclass can replace the lookup.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.LanguageUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.data.network.SuggestedLanguageRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.LanguageReporter

/**
 * Получение языка интерфейса от бекенда
 */
internal open class SuggestedLanguageUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val uiLanguageProvider: UiLanguageProvider,
    private val suggestedLanguageRequest: SuggestedLanguageRequest,
    private val reporter: LanguageReporter,
    private val environmentMapper: EnvironmentDataMapper,
) : UseCase<SuggestedLanguageUseCase.Params, String?>(coroutineDispatchers.default) {

    override suspend fun execute(
        params: Params,
    ): Result<String?> = suggestLanguage(params)

    protected open suspend fun suggestLanguage(
        params: Params,
    ): Result<String?> {
        reporter.reportLanguage(params.trackId)
        // A failed request skips mapCatching and goes straight to onFailure.
        return suggestedLanguageRequest(
            SuggestedLanguageRequest.Params(
                environment = environmentMapper.map(params.environment),
                trackId = params.trackId,
                language = LanguageUtils.normalize(uiLanguageProvider.uiLanguage),
            )
        ).mapCatching {
            // A null language is reported as "not received" and replaced by the normalized UI
            // language, so a success carries either the backend value or that fallback; an
            // exception thrown in this block becomes a failure through mapCatching.
            val language = it.language
            reporter.reportLanguageChanged(
                language ?: "not received",
                params.trackId,
            )
            language ?: LanguageUtils.normalize(uiLanguageProvider.uiLanguage)
        }.onFailure {
            // A missing message is reported as the text "null", because toString is called on the
            // nullable message.
            reporter.reportLanguageError(params.trackId, it.message.toString())
        }
    }

    internal data class Params(
        val environment: Environment2,
        val trackId: String?,
    )
}
