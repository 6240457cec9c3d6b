package app.account

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportUid
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.time.Duration
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.DaggerPassportProcessGlobalComponent
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.onBinderThread
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.stash.Stash
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 8, 9, 89: the library's start. PassportSdk's first client configures the library, which
 * builds its process graph (DaggerPassportProcessGlobalComponent) and hands it to PassportDi; the
 * client then reaches, through the library's provider and that graph, an account the library stored.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the library is configured once in a process, and here the test's start is that once.
@Config(application = Application::class, instrumentedPackages = ["passport.start"])
class PassportSdkStartTest {

    @Test
    fun theClientReachesAnAccountTheLibraryStored() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val client = PassportSdk.getClient(context)
        Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(context.packageName))
        val component = PassportDi.getPassportProcessGlobalComponent()
        val userInfo = UserInfo.fromBody("""{"uid":4242,"display_name":"Ann","primary_alias_type":1}""", Duration(0))
        component.accountsSaver.save(
            ModernAccount.create(Environment.PRODUCTION, MasterToken.fromString("mt-4242"), userInfo, Stash.create(), null),
            AnalyticsEvents.Event("start.test"),
        )

        val listed = onBinderThread { runBlocking { client.getAccounts(AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build()) } }.getOrThrow()
        val read = onBinderThread { runBlocking { client.getAccount(PassportUid.Factory.from(Environment.PRODUCTION, 4242L)) } }.getOrThrow()

        assertTrue(component.javaClass.name, component.javaClass.name.startsWith(DaggerPassportProcessGlobalComponent::class.java.name))
        assertEquals(listOf(4242L), listed.map { it.uid.value })
        assertEquals("Ann", read.displayName)
    }
}
