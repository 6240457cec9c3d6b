package app.engine

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The platform side of the SDK: SdkFacade installs the host's modules once per version,
 * upgrades them when their version grows, refuses a downgrade and passes the app's lifecycle on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkFacadeTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private val host = object : HostAppDataProvider {
        override val coroutineDispatchers = object : CoroutineDispatchers {
            override fun background() = Dispatchers.Unconfined
        }

        override fun getAccounts() = listOf(Account2(1L, Environment.PRODUCTION))
    }

    private class RecordingModule(version: Int, val calls: MutableList<String>) : AbstractModule("notes", version) {
        override fun onInit() { calls += "init" }
        override fun onInstall() { calls += "install" }
        override fun onUpgrade(oldVersion: Int, newVersion: Int) { calls += "upgrade $oldVersion->$newVersion" }
        override fun onStart() { calls += "start" }
        override fun onForeground() { calls += "foreground" }
        override fun onBackground() { calls += "background" }
        override fun onAccountAdded(account: Account2) { calls += "added ${account.uid}" }
    }

    @Test
    fun modulesAreInstalledOnceThenUpgradedAndNeverDowngraded() {
        val first = mutableListOf<String>()
        SdkFacade.initialize(context, listOf(RecordingModule(1, first)), host, debug = false)
        assertEquals(listOf("init", "install", "start"), first)

        // The stored version is kept across launches: the same version only starts.
        val again = mutableListOf<String>()
        SdkFacade.initialize(context, listOf(RecordingModule(1, again)), host, debug = false)
        assertEquals(listOf("init", "start"), again)

        val upgraded = mutableListOf<String>()
        SdkFacade.initialize(context, listOf(RecordingModule(3, upgraded)), host, debug = false)
        assertEquals(listOf("init", "upgrade 1->3", "start"), upgraded)

        assertThrows(IllegalArgumentException::class.java) {
            SdkFacade.initialize(context, listOf(RecordingModule(2, mutableListOf())), host, debug = false)
        }
    }

    @Test
    fun lifecycleReachesTheModulesButAccountsWaitForTheAccountList() {
        val calls = mutableListOf<String>()
        SdkFacade.initialize(context, listOf(RecordingModule(1, calls)), host, debug = false)
        calls.clear()

        SdkFacade.onForeground()
        SdkFacade.onBackground()
        // Without the debug account load the engine has no account list yet, so a new account is
        // not passed on.
        SdkFacade.onAccountAdded(Account2(2L, Environment.PRODUCTION))
        assertEquals(listOf("foreground", "background"), calls)
    }
}
