/*
 * Checks DeleteAccountWebViewState against a fixed start url and return url. matchesUrl must
 * accept the return url with a query and reject the deletion path. The first onReturnUrl call must
 * complete result, and only status=success must yield true.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.url.CommonUrl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Deleting an account forever: the deletion page ends at its return url, and only
 * status=success there counts as done; the first return url reached decides.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountWebViewStateTest {

    /**
     * A new state is built for each use, because each one's result completes only once.
     */
    private fun page() = DeleteAccountWebViewState(
        CommonUrl("https://passport.example/profile/delete?uid=1"),
        "https://passport.example/auth/finish",
    )

    @Test
    fun successAtTheReturnUrlEndsThePageWell() = runBlocking {
        val page = page()
        assertEquals("https://passport.example/profile/delete?uid=1", page.startUrl)
        assertTrue(page.matchesUrl("https://passport.example/auth/finish?status=success"))
        assertFalse(page.matchesUrl("https://passport.example/profile/delete"))

        page.onReturnUrl("https://passport.example/auth/finish?status=success")
        // Arrives after success has already completed result, so the awaited value stays true.
        page.onReturnUrl("https://passport.example/auth/finish?status=cancel")
        assertTrue(page.result.await())
    }

    @Test
    fun anyOtherStatusEndsItBadly() = runBlocking {
        // The empty string covers a return url with no status at all. Each pass gets its own page,
        // and the status doubles as the failure message.
        for (status in listOf("?status=cancel", "?status=close", "?status=ok", "")) {
            val page = page()
            page.onReturnUrl("https://passport.example/auth/finish$status")
            assertFalse(status, page.result.await())
        }
    }
}
