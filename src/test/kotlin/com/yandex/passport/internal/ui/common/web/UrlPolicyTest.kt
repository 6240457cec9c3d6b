package com.yandex.passport.internal.ui.common.web

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.config.WhiteListStorage
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.sloth.AgreementProvider
import com.yandex.passport.internal.ui.common.web.UrlPolicy.Decision.ALLOWED
import com.yandex.passport.internal.ui.common.web.UrlPolicy.Decision.BLOCKED
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A library web page's url policy over the process graph's url checker (as the graph builds them:
 * WebUrlCheckerFactory over UrlCheckerFactory): pages of the library's servers and those the
 * config's white list admits open in place, any other host is blocked.
 */
@RunWith(RobolectricTestRunner::class)
class UrlPolicyTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val whiteList = WhiteListStorage(context)
    private val policy = WebUrlCheckerFactory.newInstance(
        UrlCheckerFactory.newInstance(whiteList, AgreementProvider(context, PassportProperties.Builder().build()), BaseUrlDispatcher(null))
    )
    private val webAm = "https://passport.example/am"

    @Test
    fun theConfigsWhiteListAdmitsAPartnerPage() {
        val page = "https://id.partner.example/callback?code=1"
        assertEquals(BLOCKED, policy.classify(page, webAm))

        whiteList.setWhiteList("https://id\\.partner\\.example/.*")

        assertEquals(ALLOWED, policy.classify(page, webAm))
        assertEquals(BLOCKED, policy.classify("https://other.example/id.partner.example/", webAm))
    }

    @Test
    fun theLibrarysServersOpenInPlaceInEveryEnvironment() {
        assertEquals(ALLOWED, policy.classify("https://social.passport.example/broker/start", webAm))
        assertEquals(ALLOWED, policy.classify("https://api.passport-test.example/1/bundle", webAm))
        assertEquals(BLOCKED, policy.classify("https://passport.example.other/", webAm))
    }
}
