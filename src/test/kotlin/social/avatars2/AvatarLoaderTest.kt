package social.avatars2

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import avatar.SocialAvatarsRepository
import avatar.createAvatarRepository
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
 * Participants' avatars: the loader asks the stand-in calendar API's social-avatars model
 * for the e-mails not loaded yet, through the repository the SDK container builds.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarLoaderTest {

    private val server = CalendarApiServer.start()

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    // The JSON the app's DI hands to the repositories.
    private val json = Json { encodeDefaults = true }

    // Built the way the SDK container builds it: the clients' shared plugins over the API's base URL.
    private val repository = SocialAvatarsRepository.createAvatarRepository(
        { server.baseUrl },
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
        json,
    )

    @After
    fun stop() = server.close()

    @Test
    fun loadsTheAvatarsOfParticipants() = runBlocking {
        AvatarLoader(repository).loadAvatars(listOf("anna@example.com", "boris@example.com", "anna@example.com"))

        assertEquals(setOf("anna@example.com", "boris@example.com"), repository.getAvatars().value.keys)
        val anna = repository.getAvatar("anna@example.com")
        assertEquals("A", anna?.text)
        assertEquals("#3d7ef5", anna?.color)
    }
}
