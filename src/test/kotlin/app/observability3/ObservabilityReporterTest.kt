package app.observability3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.CoroutineDispatchers
import app.diagnostics.LogBridge
import app.archive.ArchiveGenerator
import app.engine.Account2
import app.engine.HostAppDataProvider
import app.engine.SdkFacade
import app.filter.AndroidPersistenceInit
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Remote log collection, its archive step: with the persistence module installed the way
 * AndroidApp installs it, the generator has the reporter pack a plain-text environment report into
 * a zip under the app's observability folder, and removes the zip once it is submitted.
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
    fun generatedArchiveHoldsTheEnvironmentReportAndIsRemovedOnceSubmitted() = runBlocking {
        SdkFacade.initialize(context, listOf(AndroidPersistenceInit(LogBridge())), host, debug = false)
        val reporter = ObservabilityReporter(context)
        val generator = ArchiveGenerator(reporter, LogBridge())

        val archive = generator.createArchive("logs.zip")

        val zipFile = File(reporter.getObservabilityPath(), "logs.zip")
        assertEquals(zipFile.length(), archive.size())
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries().toList()
            assertEquals(1, entries.size)
            assertTrue(entries[0].name.startsWith("observability_report_"))
            val text = zip.getInputStream(entries[0]).bufferedReader().readText()
            assertTrue(text.startsWith("Mobile Observability Report"))
            assertTrue(text.contains("sdk_int: "))
        }
        // Only the archive is left in the folder, and submitting it removes it.
        assertEquals(listOf("logs.zip"), zipFile.parentFile!!.list()!!.toList())
        generator.submitArchive("logs.zip")
        assertFalse(zipFile.exists())
    }

    /** A report exported into a folder that does not exist yet is written there as its archive. */
    @Test
    fun exportIntoAFolderNotYetMadeWritesTheArchive() {
        SdkFacade.initialize(context, listOf(AndroidPersistenceInit(LogBridge())), host, debug = false)
        val zipFile = File(context.filesDir, "new-folder/report.zip")

        assertTrue(app.diagnostics.ObservabilityReporter().exportReport(zipFile.path))
        assertEquals(listOf("report.zip"), zipFile.parentFile!!.list()!!.toList())
    }
}
