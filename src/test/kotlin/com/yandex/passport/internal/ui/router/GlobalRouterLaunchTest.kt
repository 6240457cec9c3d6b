/*
 * Builds a login intent and a logout intent through IntentFactoryDelegate over
 * CommonIntentFactory. Both must target GlobalRouterActivity and carry the given properties in
 * their extras. The interaction callback's onComplete must run once for each intent, so after both
 * the count is 2. A failure passed to the callback is rethrown, which fails the test.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.UnsubscribeMailingStatus
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.impl.CommonIntentFactory
import com.yandex.passport.internal.impl.IntentFactoryDelegate
import com.yandex.passport.internal.impl.InteractionCallback
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.LogoutProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The library's login and logout launchers open the router, handing it the properties the app
 * built, and tell the interaction callback they are done.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalRouterLaunchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Counts onComplete calls across both intents.
     */
    private var completed = 0
    private val factory = IntentFactoryDelegate(CommonIntentFactory(context, object : InteractionCallback {
        // Rethrowing makes any failure the factory reports fail the test at once.
        override fun onFailure(e: RuntimeException) = throw e
        override fun onComplete() { completed++ }
    }))

    @Test
    fun loginAndLogoutIntentsOpenTheRouterWithTheirProperties() {
        val login = LoginProperties(
            filter = AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()),
            login = "user",
        )
        val loginIntent = factory.createLoginIntent(context, login)
        assertEquals(GlobalRouterActivity::class.java.name, loginIntent.component?.className)
        // The properties must survive the round trip through the extras unchanged.
        assertEquals(login, LoginProperties.fromBundle(loginIntent.extras!!))

        // The builder is handed to createLogoutIntent as an UnsubscribeMailingStatus.Builder, and
        // only its uid is set.
        val builder: UnsubscribeMailingStatus.Builder = LogoutProperties.Builder().populateFrom(null)
        builder.uid = PassportUid.Factory.from(PassportEnvironment.PRODUCTION, 7L)
        val logoutIntent = factory.createLogoutIntent(context, builder)
        assertEquals(GlobalRouterActivity::class.java.name, logoutIntent.component?.className)
        // The production uid 7 set on the builder must come back out of the intent's extras.
        assertEquals(7L, LogoutProperties.fromBundle(logoutIntent.extras!!).uid.value)
        // One completion for the login intent and one for the logout intent.
        assertEquals(2, completed)
    }
}
