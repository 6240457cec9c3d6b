package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The AuthSdk screen's outcome as the calling application reads it back: every outcome
 * the screen finishes with parses back to itself.
 */
@RunWith(RobolectricTestRunner::class)
class AuthSdkResultTest {

    @Test
    fun everyOutcomeSurvivesTheWayBackToTheCaller() {
        val uid = Uid.create(Environment.PRODUCTION, 42L)
        listOf(
            AuthSdkResult.Cancelled,
            AuthSdkResult.SuccessResult("token-1", "bearer", 3600L),
            AuthSdkResult.Relogin(uid),
            AuthSdkResult.ChooseAccount(uid),
        ).forEach { outcome ->
            val result = outcome.toResult()
            assertEquals(outcome, AuthSdkResult.parse(result.resultCode, result.data))
        }
    }
}
