/*
 * Lets non-suspending callers run RevokeMasterTokenUseCase by wrapping it in
 * CoroutineUtils.runBlocking; whatever the use case returns is dropped.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase.Params

internal class RevokeMasterTokenRunner(
    private val revokeMasterTokenUseCase: RevokeMasterTokenUseCase,
) {
    fun revokeMasterToken(params: Params) {
        CoroutineUtils.runBlocking {
            revokeMasterTokenUseCase(params)
        }
    }
}
