/*
 * Checks RemoteRepository's push and fetch of marks against CalendarApiServer, with a MarksClient
 * built through the authorized installer. The test pushes one mark with order 1 and one with order
 * -1, and expects only the first back from both calls.
 */
package app.marks2

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.zentarel.ZentaRel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer

/**
 * The marks endpoints as the SDK container joins them: the network source over the marks
 * client, against the stand-in calendar API. Marks the server orders -1 are left out.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteRepositoryTest {

    /**
     * Started when the test instance is built and closed in stop after the test.
     */
    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true }

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    /**
     * The api lambda builds the client; json is the same instance the installer gets.
     */
    private val marks = RemoteRepository(
        api = {
            MarksClient(
                server.baseUrl,
                null,
                HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false,
                    json = json,
                    languageProvider = { "ru" },
                    tokenProvider = { "token" },
                    retryTokenCommand = {},
                    listener = ResultListener {},
                )::install,
                noVpn,
            )
        },
        json = json,
    )

    @After
    fun stop() = server.close()

    @Test
    fun pushedMarksAreReadBack() = runBlocking {
        val work = ZentaRel(101, "Work", "#ff0000", false, 1)
        val hidden = ZentaRel(102, "Hidden", "#00ff00", false, -1)

        // The push answers with the server's list of marks after the push.
        val afterPush = marks.pushMarks(listOf(work, hidden))

        // Filtering to ids of 101 and up ignores marks the server already had. hidden must be
        // absent from both the push answer and a later fetch.
        assertEquals(listOf(work), afterPush.filter { it.id >= 101 })
        assertEquals(listOf(work), marks.fetchMarks().filter { it.id >= 101 })
    }
}
