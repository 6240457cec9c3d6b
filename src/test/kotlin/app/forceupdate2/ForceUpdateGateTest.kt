/*
 * Drives ApplyDSForceUpdate in a Compose test against a local HttpServer that serves the remote
 * config JSON. Each test sets the served snapshot with config, composes the gate over a plain text
 * screen, then waits for or counts nodes by their text. Before each test the server is started and
 * its address is published through a system property, and both are undone afterwards. The rule
 * chain registers the activity the compose rule launches before that rule runs.
 */
package app.forceupdate2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import forceupdate.AppVersion
import forceupdate.ForceUpdateConfiguration
import forceupdate.Store
import forceupdate.StoreEntry
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The force-update gate AppActivity wraps its screens in, reading the remote config from a
 * config server on this machine (the forceupdate.config.url setting).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpdateGateTest {

    /**
     * Not annotated as a rule itself: the chain below wraps it, so the activity registration runs
     * first.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private lateinit var server: HttpServer
    private var snapshot = ""
    private var status = 200

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; the real one is read back from server.address
        // when the URL is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Answers every request with snapshot and status as they are at request time, so a test
        // can set them after the server has started.
        server.createContext("/snapshot") { exchange ->
            val body = snapshot.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("forceupdate.config.url", "http://127.0.0.1:${server.address.port}/snapshot")
    }

    @After
    fun stopServer() {
        // Cleared so a later test in the same JVM does not read the address of a stopped server.
        System.clearProperty("forceupdate.config.url")
        server.stop(0)
    }

    // The configuration as AppActivity builds it, for the installed version 1.18.3.
    private val configuration = ForceUpdateConfiguration(
        appVersion = AppVersion(1, 18, 3),
        productName = "<FORCE_UPDATE_APP_ID>",
        updateReason = "A new version is out",
        storePriority = listOf(StoreEntry(Store.RuStore, "<RUSTORE_APP_ID>")),
    )

    /**
     * Besides the two version fields, the snapshot carries an unrelated record and an unknown
     * boolean field. The gate has to pick the common record and skip the extra field.
     */
    private fun config(force: String, current: String) {
        snapshot = """
            {"records": {"items": [
              {"record_id": "other", "fields": []},
              {"record_id": "common", "fields": [
                {"field_id": "<FORCE_UPDATE_APP_ID>_force_version", "value": {"string": "$force"}},
                {"field_id": "<FORCE_UPDATE_APP_ID>_current_version", "value": {"string": "$current"}},
                {"field_id": "unknown_field", "value": {"boolean": true}}
              ]}
            ]}}
        """.trimIndent()
    }

    private fun showGate() {
        compose.setContent {
            ApplyDSForceUpdate(configuration = configuration) { Text("Calendar content") }
        }
    }

    private fun awaitText(text: String) {
        // Polls the semantics tree for up to 30 seconds, because the config arrives over HTTP off
        // the test thread.
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Counts matching nodes without asserting, so a test can check for zero.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun forcedUpdateCoversTheAppWithNoWayToPutItOff() {
        // The installed 1.18.3 is below the force version 1.19.0. The test expects an update
        // screen with no Later button.
        config(force = "1.19.0", current = "1.19.0")
        showGate()
        awaitText("Update")
        compose.onNodeWithText("A new version is out").assertExists()
        assertEquals(0, count("Later"))
    }

    @Test
    fun softUpdateCanBePutOff() {
        // 1.18.3 is at least the force version 1.0.0 but below the current 1.20.0, so Later is
        // expected. Clicking it should remove Update and leave the content.
        config(force = "1.0.0", current = "1.20.0")
        showGate()
        awaitText("Later")
        compose.onNodeWithText("Later").performClick()
        compose.waitUntil(30_000) { count("Update") == 0 }
        compose.onNodeWithText("Calendar content").assertExists()
    }

    @Test
    fun upToDateAppIsLeftAsItIs() {
        // The installed version equals the current one, so no update screen is expected.
        config(force = "1.0.0", current = "1.18.3")
        showGate()
        compose.onNodeWithText("Calendar content").assertExists()
        // The absence of Update cannot be awaited, so a fixed wait gives the config request time
        // to finish first.
        Thread.sleep(500)
        compose.waitForIdle()
        assertEquals(0, count("Update"))
    }
}
