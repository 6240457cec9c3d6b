package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.core.tokens.MasterTokenDroppingInteractor
import com.yandex.passport.internal.usecase.AuthSessionUseCase

/**
 * The consent page's address behind the account's web session: the scope page is the return
 * address of a session authorization of the selected account, so the page opens signed in.
 * It takes its parts in the order the process graph hands them (LanguageTokenFactory); the
 * master-token interactor is not read here.
 */
internal class LayerUpdateRequest(
    coroutineDispatchers: CoroutineDispatchers,
    private val authSessionUseCase: AuthSessionUseCase,
    private val uiLanguageProvider: UiLanguageProvider,
    @Suppress("UNUSED_PARAMETER") masterTokenDroppingInteractor: MasterTokenDroppingInteractor,
    private val scopeUrlUseCase: ScopeUrlUseCase,
) : UseCase<ScopeUrlUseCase.Params, String>(coroutineDispatchers.io) {

    override suspend fun run(params: ScopeUrlUseCase.Params): String {
        val scopeUrl = scopeUrlUseCase.execute(params).getOrThrow()
        return authSessionUseCase.execute(
            AuthSessionUseCase.Params(params.uid, uiLanguageProvider.locale, scopeUrl)
        ).getOrThrow()
    }
}
