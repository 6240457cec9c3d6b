/*
 * Narrows the method and asks the dropping interactor to forget the given client token, answering
 * the outcome as a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.core.tokens.MasterTokenDroppingInteractor
import com.yandex.passport.internal.methods.ApiMethod

/**
 * Forgets a client token the caller no longer trusts.
 */
internal class DropTokenPerformer(private val masterTokenDroppingInteractor: MasterTokenDroppingInteractor) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        val clientToken = (method as ApiMethod.DropTokenMethod).clientToken
        // The raw token string is passed, not its wrapper.
        return runCatching { masterTokenDroppingInteractor.dropByClientToken(clientToken.value) }
    }
}
