/*
 * Tests the push path from received data to a shown notification. PushNotificationPerformer hands
 * a Bundle to the notification helper that graph.pushCore builds against a local server, and
 * Robolectric's shadow NotificationManager records each posted notification. The store helper
 * writes accounts straight into the database, and a push is only shown for a uid stored there. The
 * server serves sign-in codes by track id and pictures by name. Silent pushes skip the
 * notification step; SilentPushPerformer reads them back and DeleteSavedPushPayloadPerformer
 * removes them, while Push2FaPerformer fetches a code for a payload the application already holds.
 */
package com.yandex.passport.internal.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.experiments.OverridesStorage
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.DeleteSavedPushPayloadPerformer
import com.yandex.passport.internal.methods.performer.Push2FaPerformer
import com.yandex.passport.internal.methods.performer.PushNotificationPerformer
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.methods.performer.SilentPushPerformer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer
import java.io.ByteArrayOutputStream

/**
 * Passport push: a push that came to the application goes through the push performer to
 * the notification helper, which shows it for the stored account.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val backend = PassportBackendServer.start()
    private val push = graph.pushCore(backend.baseUrl)
    /**
     * The shadow's allNotifications lists every notification posted during the test.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun grantNotifications() {
        // Posting a notification requires this permission on newer API levels, so it is granted
        // before each test.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun close() {
        graph.database.close()
        backend.close()
    }

    /** A sign-in push is shown with the code the backend gives for its track. */
    @Test
    fun signInPushIsShownWithItsCode() {
        val account = store(backend.addAccount("calendar.user"))
        // The server answers track-1 with 424242, which the notification is then expected to show
        // as "Code: 424242".
        backend.offerPush2faCode("track-1", "424242")

        val result = receive(pushData(account.value, title = "Signing in?", trackId = "track-1"))

        assertEquals("track-1", (result.getOrThrow() as PushPayload).trackId)
        val shown = notifications.allNotifications.single()
        assertEquals("Signing in?", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Code: 424242", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString())
    }

    /** A picture push shows its four pictures; with one missing it shows its message. */
    @Test
    fun picturePushShowsItsPictures() {
        val account = store(backend.addAccount("calendar.user"))
        val image = ByteArrayOutputStream()
        // An 8x8 PNG is used so that every offered picture is bytes that decode as an image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image)
        listOf("a", "b", "c", "d").forEach { backend.offerPicture(it, image.toByteArray()) }

        receive(pushData(account.value, title = "Which picture?", pictures = "a,b,c,d", messageId = "m1"))
        // "missing" is never offered, so one of this push's four pictures cannot be loaded.
        receive(pushData(account.value, title = "Which one?", pictures = "a,b,c,missing", messageId = "m2"))

        // Notifications are keyed by title. The picture notification's title carries the display
        // name on a second line, while the fallback keeps the plain title.
        val shown = notifications.allNotifications.associateBy { it.extras.getString(NotificationCompat.EXTRA_TITLE) }
        // A big content view is present only when all four pictures loaded.
        assertNotNull(shown.getValue("Which picture?\nCalendar User").bigContentView)
        assertNull(shown.getValue("Which one?").bigContentView)
    }

    /** A push for an account not on the device, or data that is no push of the library, shows nothing. */
    @Test
    fun foreignPushesAreDropped() {
        store(backend.addAccount("calendar.user"))

        // Uid 42 has no stored account, and a Bundle without a uid is not a push of the library;
        // both return a null result.
        assertNull(receive(pushData(uid = 42L, title = "Not ours")).getOrThrow())
        assertNull(receive(Bundle().apply { putString("title", "No uid") }).getOrThrow())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** A code the backend refuses leaves the push shown with its own text. */
    @Test
    fun aRefusedCodeShowsThePushText() {
        val account = store(backend.addAccount("calendar.user"))

        // No code is offered for track "unknown", so the code request is refused and the body text
        // is shown instead.
        receive(pushData(account.value, title = "Signing in?", trackId = "unknown", body = "Open to answer"))

        val shown = notifications.allNotifications.single()
        assertEquals("Open to answer", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString())
    }

    /** A silent push is kept, not shown; the application reads it back, then deletes it. */
    @Test
    fun silentPushIsKeptForTheApplication() {
        // Without this override, the push would not take the silent path that keeps it.
        OverridesStorage(context).setOverrides(mapOf("silent_push_enabled" to "1"))
        val account = store(backend.addAccount("calendar.user"))

        receive(pushData(account.value, title = "Sign-in", trackId = "track-2", silent = true))

        assertTrue(notifications.allNotifications.isEmpty())
        val performer = SilentPushPerformer(graph.flags, push.payloadFactory, push.storage, push.silentPushReporter)
        // perform returns a loosely typed Result, hence the cast before getOrThrow.
        val saved = performer.perform(ApiMethod.GetSavedPushPayloadMethod) as Result<*>
        assertEquals("track-2", (saved.getOrThrow() as PushPayload).trackId)

        val delete = DeleteSavedPushPayloadPerformer(push.payloadFactory, push.storage, push.silentPushReporter)
        // "other_push" matches no saved payload and yields false; "2fa_push", the push_id that
        // pushData sets, matches and yields true.
        assertEquals(false, (delete.perform(ApiMethod.DeleteSavedPushPayloadMethod("other_push")) as Result<*>).getOrThrow())
        assertEquals(true, (delete.perform(ApiMethod.DeleteSavedPushPayloadMethod("2fa_push")) as Result<*>).getOrThrow())
        // Once deleted, the saved payload reads back as null.
        assertNull((performer.perform(ApiMethod.GetSavedPushPayloadMethod) as Result<*>).getOrThrow())
    }

    /** The application asks for the code of a sign-in push it read. */
    @Test
    fun pushCodeIsGivenForAPushRead() {
        val account = store(backend.addAccount("calendar.user"))
        backend.offerPush2faCode("track-3", "777777")
        // The factory builds the payload from the Bundle; the !! asserts that this valid data
        // produced a non-null payload.
        val payload = push.payloadFactory.create(pushData(account.value, title = "Sign-in", trackId = "track-3"))!!

        val performer = Push2FaPerformer(graph.retriever, push.codeRequest, EnvironmentDataMapper(), push.silentPushReporter)
        val code = performer.perform(ApiMethod.GetPushCodeMethod(payload)) as Result<*>

        assertEquals("777777", code.getOrThrow())
    }

    /**
     * Each call wraps the same notification helper in a new performer and sends the data under the
     * "fcm" platform.
     */
    private fun receive(pushData: Bundle): Result<Any?> =
        PushNotificationPerformer(push.notificationHelper).perform(ApiMethod.OnPushMessageReceivedMethod("fcm", pushData))

    /**
     * Optional keys are only put when given, so a missing key stands for a push without that
     * field; uid, display_name, push_id and title are always set.
     */
    private fun pushData(
        uid: Long,
        title: String,
        trackId: String? = null,
        body: String? = null,
        silent: Boolean = false,
        pictures: String? = null,
        messageId: String? = null,
    ) = Bundle().apply {
        putString("uid", uid.toString())
        putString("display_name", "Calendar User")
        pictures?.let { putString("pictures", it) }
        messageId?.let { putString("message_id", it) }
        putString("push_id", "2fa_push")
        putString("title", title)
        trackId?.let { putString("track_id", it) }
        body?.let { putString("body", it) }
        if (silent) putString("is_silent", "true")
    }

    /**
     * Writes an account row straight into the database with a minimal user-info JSON, skipping
     * sign-in, and returns its PRODUCTION uid. The trailing nulls leave the row's remaining
     * columns empty.
     */
    private fun store(account: PassportBackendServer.Account): Uid {
        val uid = Uid.create(Environment.PRODUCTION, account.uid)
        val userInfo = """{"uid":${account.uid},"display_name":"${account.login}","primary_alias_type":1}"""
        graph.database.putAccountRow(AccountRow(account.login, account.masterToken, uid.toSerialized(), userInfo, null, null, null, null, null))
        return uid
    }
}
