/*
 * Runs a loopback server that routes by path suffix. A snapshot request gets a datasync snapshot
 * with one log request record. A deltas request has its If-Match header and body recorded. A files
 * request gets upload and download links pointing back at the server, and any other request's body
 * is kept as the upload. An OkHttp interceptor rewrites every request to that server, so the code
 * under test keeps its fixed https hosts. The test starts the SDK and mobile observability, sets
 * up uid 42, then polls until three deltas arrive.
 */
package app.observability

import analytics4.AppMetricaWrapper
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api3.RequestConfig
import app.diagnostics.LogBridge
import app.di.CoroutineDispatchers
import app.engine.Account2
import app.engine.HostAppDataProvider
import app.engine.SdkFacade
import app.filter.AndroidPersistenceInit
import app.observability3.ObservabilityReporter
import com.yandex.calendar.app.AndroidApp
import com.yandex.calendar.app.stopAppGraph
import com.sun.net.httpserver.HttpServer
import http.OkHttpEngine
import http.RequestSender
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import logging.LogDispatcher
import observability.upload.ObservabilityConfig
import observability.upload.ReportKind
import observability.upload.SharedPrefsStorage
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Remote log collection. A log request record waits in the uid's datasync database; once
 * the uid is set up, mobile observability marks the request received, archives the report, asks
 * the log service where to upload it, uploads it and records the link. The cloud hosts are a
 * loopback server here: an interceptor sends the fixed hosts there. The app is started
 * (AndroidApp), so what it has logged is in the uploaded archive.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
// Its own sandbox, as the start's tests: the app's process-wide state stays out of the other tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MobileObservabilityTest {

    /**
     * Method and path of each request in arrival order. Synchronized because the handler thread
     * writes while the test thread reads.
     */
    private val calls = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Each entry is the If-Match value, a space, then the delta body; the first token is the
     * revision the delta builds on.
     */
    private val deltas = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Written by the handler thread and read only after the wait loop.
     */
    private var uploaded = byteArrayOf()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes()
            calls += "${exchange.requestMethod} $path"
            // Any path other than snapshot, deltas or files counts as the upload, so the PUT to
            // /upload/logs.zip lands here.
            val answer = when {
                path.endsWith("/snapshot") -> snapshot
                path.endsWith("/deltas") -> {
                    deltas += "${exchange.requestHeaders.getFirst("If-Match")} ${body.decodeToString()}"
                    """{"id":"delta"}"""
                }
                path.endsWith("/files") ->
                    """{"upload_url":"$base/upload/logs.zip","support_download_url":"$base/download/logs.zip"}"""
                else -> {
                    uploaded = body
                    ""
                }
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // An empty answer is sent with length -1, meaning no body.
            exchange.sendResponseHeaders(200, if (answer.isEmpty()) -1 else answer.size.toLong())
            if (answer.isNotEmpty()) exchange.responseBody.use { it.write(answer) }
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    /**
     * Must be set before setup, because the snapshot text is built from it at request time.
     */
    private var uuid = ""
    /**
     * A getter, so each snapshot request puts the current uuid in the record. The record starts at
     * revision 5 with status PUSH_CREATED, and the first delta must build on that 5.
     */
    private val snapshot get() = """{"handle":"h","records_count":1,"created":"c","modified":"m","database_id":"observability",
        "revision":5,"size":1,"records":{"items":[{"collection_id":"observability","record_id":"req-1","revision":5,
        "fields":[${field("app", "calendar")},${field("uuid", uuid)},${field("status", "PUSH_CREATED")},
        ${field("deadline", "2099-01-01T00:00:00Z")}]}]}}"""

    private fun field(id: String, value: String) =
        """{"field_id":"$id","value":{"type":"string","string":"$value"}}"""

    /**
     * Keeps path and query but replaces scheme, host and port, so https requests reach the
     * plain-http loopback server.
     */
    private val toServer = Interceptor { chain ->
        val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }
    /**
     * Both the ktor client and the RequestSender engine use this client, so every request goes
     * through the interceptor.
     */
    private val okHttp = OkHttpClient.Builder().addInterceptor(toServer).build()
    private val client = HttpClient(OkHttp) {
        engine { preconfigured = okHttp }
        install(ContentNegotiation) { json() }
    }

    @After
    fun tearDown() {
        client.close()
        server.stop(0)
        // Tears down the started app's process-wide graph so it does not carry into other tests.
        stopAppGraph()
    }

    @Test
    fun aLogRequestInDatasyncGetsTheReportUploadedAndItsLinkRecorded() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The record's uuid must be this device's uuid, the same one passed to init below.
        uuid = AppMetricaWrapper.getUuid(context)!!
        // Logged before setup; the check at the end expects this line in the uploaded archive.
        LogDispatcher.warn("remote log test: the app's line", tag = "observability")
        // The host gives the SDK IO as its background dispatcher and no accounts.
        SdkFacade.initialize(
            context,
            listOf(AndroidPersistenceInit(LogBridge()), MobileObservability),
            object : HostAppDataProvider {
                override val coroutineDispatchers = object : CoroutineDispatchers {
                    override fun background() = Dispatchers.IO
                }
                override fun getAccounts() = emptyList<Account2>()
            },
            true,
        )
        MobileObservability.init(
            ObservabilityConfig(ReportKind.CALENDAR, "1.18.3"),
            uuid,
            LogBridge(),
            SharedPrefsStorage(context.getSharedPreferences("mobile_observability", Context.MODE_PRIVATE)),
            ObservabilityReporter(context),
            contextHolder = ContextHolder(context),
        )
        val sender = RequestSender(OkHttpEngine(okHttp)) {}
        // Uid 42 shows up in the files path; the https base URL is redirected by the interceptor.
        MobileObservability.initForUid(42, object : RequestConfig {
            override fun getAuthorization() = "token-42"
            override fun getBaseUrl() = "https://cloud-api.example/"
            override fun getHeaders() = sender
            override fun getUserAgent() = "calendar-test"
        }, client)

        val deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds; the third delta is written only after the upload, so it marks
        // the end of the flow.
        while (deltas.size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(50)

        // Order of the flow: read the snapshot, mark the request received, ask where to upload,
        // mark upload start, upload, and mark the upload finished.
        assertEquals(
            listOf(
                "GET /v1/data/user/databases/observability/snapshot",
                "POST /v1/data/user/databases/observability/deltas",
                "POST /v1/application-logs/calendar/users/42/files",
                "POST /v1/data/user/databases/observability/deltas",
                "PUT /upload/logs.zip",
                "POST /v1/data/user/databases/observability/deltas",
            ),
            calls.toList(),
        )
        // Each delta builds on the revision after the last, starting from the snapshot's 5.
        assertEquals(listOf("5", "6", "7"), deltas.map { it.substringBefore(' ') })
        assertTrue(deltas[0].contains("PUSH_RECEIVED") && deltas[1].contains("START_UPLOADING"))
        // The finish delta records the download link from the files answer.
        assertTrue(deltas[2].contains("FINISH_UPLOADING") && deltas[2].contains("$base/download/logs.zip"))
        // The uploaded body is the zip archive of the report, which holds the app's log.
        val report = ZipInputStream(uploaded.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.joinToString { zip.readBytes().decodeToString() }
        }
        // Entry texts are joined, so the line only has to appear in one entry, with its level and
        // tag in brackets.
        assertTrue(report.contains("[WARNING] [observability] remote log test: the app's line"))
    }
}
