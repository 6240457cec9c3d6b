package com.yandex.passport.api

import androidx.activity.result.contract.ActivityResultContract

/**
 * Activity result contracts for the library's login and logout screens.
 */
interface LayerUpdateRequest {
    fun createLoginContract(): ActivityResultContract<ProfileSource, EventType>

    fun createLogoutContract(): ActivityResultContract<UnsubscribeMailingStatus, LoginResult>
}
