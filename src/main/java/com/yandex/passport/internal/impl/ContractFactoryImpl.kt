/*
 * Hands out Activity Result contracts for login and logout that share the single intentFactory
 * given here. Each call returns a new contract object: the factory decides how intents are built,
 * and the contracts only parse results.
 */
package com.yandex.passport.internal.impl

import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.EventType
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.LayerUpdateRequest
import com.yandex.passport.api.LoginResult
import com.yandex.passport.api.ProfileSource
import com.yandex.passport.api.UnsubscribeMailingStatus

class ContractFactoryImpl(private val intentFactory: IntentFactory) : LayerUpdateRequest {

    override fun createLoginContract(): ActivityResultContract<ProfileSource, EventType> {
        return LoginResultContract(intentFactory)
    }

    override fun createLogoutContract(): ActivityResultContract<UnsubscribeMailingStatus, LoginResult> {
        return LogoutResultContract(intentFactory)
    }
}
