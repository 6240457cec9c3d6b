/*
 * Builds login properties with PassportParams.createLoginProperties for both offerBind values and
 * logout properties with createAccountProperties. It then checks the account filter, the two
 * visual flags and the logout uid against the Passport library's types.
 */
package app.account

import api.query.AccountEnv
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.internal.properties.LoginProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What AppActivity launches the login and logout screens with.
 */
@RunWith(RobolectricTestRunner::class)
class PassportParamsTest {

    @Test
    fun loginLetsInProductionAndTeamPortalAccountsOnly() {
        // LoginProperties.from turns the built value into LoginProperties so its filter can be
        // read.
        val properties = LoginProperties.from(PassportParams.createLoginProperties(offerBind = false))
        val filter = properties.filter
        assertEquals(PassportEnvironment.PRODUCTION.code, filter.primaryEnvironment.code)
        // secondaryTeamEnvironment is nullable; a null would fail against the team production
        // code.
        assertEquals(PassportEnvironment.TEAM_PRODUCTION.code, filter.secondaryTeamEnvironment?.code)
        assertTrue(AccountType.PORTAL in filter.accountTypes)
        listOf(AccountType.MAILISH, AccountType.PDD, AccountType.LITE, AccountType.SOCIAL, AccountType.CHILDISH)
            .forEach { assertFalse("$it", it in filter.accountTypes) }
        // offerBind drives the two flags in opposite ways.
        assertTrue(properties.visualProperties.isBackButtonHidden)
        assertFalse(properties.visualProperties.progressProperties.showCancelButton)
        // With offerBind true both flags flip: the back button shows, and so does the progress
        // cancel button.
        val offering = PassportParams.createLoginProperties(offerBind = true).visualProperties
        assertFalse(offering.isBackButtonHidden)
        assertTrue(offering.progressProperties.showCancelButton)
    }

    @Test
    fun logoutNamesTheAccountInItsEnvironment() {
        // AccountEnv.YANDEX_TEAM must map to TEAM_PRODUCTION, while uid 7 passes through
        // unchanged.
        val properties = PassportParams.createAccountProperties(AccountInfo(7L, AccountEnv.YANDEX_TEAM))
        assertEquals(7L, properties.uid.value)
        assertEquals(PassportEnvironment.TEAM_PRODUCTION.code, properties.uid.environment.code)
        assertTrue(properties.canLogoutOnDevice)
    }
}
