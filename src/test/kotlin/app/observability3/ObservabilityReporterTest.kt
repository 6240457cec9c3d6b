package app.observability3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.CoroutineDispatchers
import app.diagnostics.LogBridge
import app.engine.Account2
import app.engine.HostAppDataProvider
import app.engine.SdkFacade
import app.filter.AndroidPersistenceInit
import app.filter.ArchiveFile
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 81 (remote log collection), its report step: with the persistence module installed the way
 * AndroidApp installs it, the reporter packs a plain-text environment report into the requested
 * zip under the app's observability folder and leaves no loose report behind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObservabilityReporterTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private val host = object : HostAppDataProvider {
        override val coroutineDispatchers = object : CoroutineDispatchers {
            override fun background() = Dispatchers.Unconfined
        }

        override fun getAccounts() = emptyList<Account2>()
    }

    @Test
    fun deliveredArchiveHoldsTheEnvironmentReport() {
        SdkFacade.initialize(context, listOf(AndroidPersistenceInit(LogBridge())), host, debug = false)
        val reporter = ObservabilityReporter(context)
        // ArchiveGenerator creates the folder before it hands the archive over.
        File(reporter.getObservabilityPath()).mkdirs()
        val zipPath = "${reporter.getObservabilityPath()}/logs.zip"

        reporter.deliverArchive(ArchiveFile(zipPath))

        ZipFile(zipPath).use { zip ->
            val entries = zip.entries().toList()
            assertEquals(1, entries.size)
            assertTrue(entries[0].name.startsWith("observability_report_"))
            val text = zip.getInputStream(entries[0]).bufferedReader().readText()
            assertTrue(text.startsWith("Mobile Observability Report"))
            assertTrue(text.contains("sdk_int: "))
        }
        assertEquals(listOf("logs.zip"), File(zipPath).parentFile!!.list()!!.toList())
    }
}
