package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkResult
import com.yandex.passport.sloth.SlothError
import com.yandex.passport.sloth.SlothErrorResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The activity result a web card ends with is the one the auth-sdk parser reads back: an
 * account signed in on the card comes back as a relogin of its uid, page errors as the exception.
 */
@RunWith(RobolectricTestRunner::class)
class WebCardResultTest {

    @Test
    fun authorizedAccountIsReadBackAsRelogin() {
        val uid = Uid(Environment.PRODUCTION, 4242L)
        val result = WebCardResult.Authorized(uid).toResult()

        assertEquals(392, result.resultCode)
        assertEquals(AuthSdkResult.Relogin(uid), AuthSdkResult.parse(result.resultCode, result.data))
    }

    @Test
    fun pageErrorsComeBackAsTheException() {
        val result = SlothErrorResult(SlothError.parseList("a, b")).errorResult().toResult()

        val parsed = AuthSdkResult.parse(result.resultCode, result.data)
        assertTrue(parsed is AuthSdkResult.FailedWithException)
        val exception = (parsed as AuthSdkResult.FailedWithException).throwable
        assertTrue(exception is PassportHostProcessedException)
        assertEquals("Host-processed errors: [a, b]", exception.message)
    }
}
