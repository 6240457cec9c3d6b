/*
 * Builds the user menu's request processor from the activity module and the menu module factory,
 * starts it, and plays the host application's side through the communication service that the
 * start launches. Messages the host sends over the bound Messenger arrive in order on the
 * processor's commands flow. After stop, the next start command makes the service stop itself. The
 * test relies on this order of calls: start, bind, send, stop, then a second start command.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.ui.sloth.menu.host.UserIdCommunicationService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The user menu's link with the host application, as the menu's graph builds it
 * (MenuRequestsProcessorFactory over the screen's module and MenuModuleFactory's mapper).
 */
@RunWith(RobolectricTestRunner::class)
class UserMenuHostLinkTest {

    @Test
    fun whatTheHostSendsReachesTheOpenMenuUntilItCloses() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val properties = UserMenuProperties(PassportTheme.LIGHT, Environment.PRODUCTION, emptyMap(), ProgressProperties.createDefault())
        val menu = MenuRequestsProcessorFactory.create(UserMenuActivityModule(activity, properties), MenuModuleFactory.getInstance()).get()!!
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())

        menu.start()
        // The service is expected to have been started by start(); its intent comes from
        // Robolectric's record of started services and is driven through create and a first start
        // command with id 1.
        val controller = Robolectric.buildService(UserIdCommunicationService::class.java, app.nextStartedService).create().startCommand(0, 1)
        // The binder from onBind is wrapped in a Messenger, so each send goes to the service's
        // handler.
        val host = Messenger(controller.get().onBind(Intent()))
        // Collection begins before the sends so that neither message is missed; take(2) ends the
        // flow after two items.
        val received = async(start = CoroutineStart.UNDISPATCHED) { menu.commands.take(2).toList() }
        // A message whose bundle carries HOST_COMMAND is forwarded as that text.
        host.send(Message.obtain().apply { data = bundleOf("HOST_COMMAND" to "uid=42") })
        // A message with only a what code and no HOST_COMMAND comes back as the unsupported-type
        // error string.
        host.send(Message.obtain(null, 7))
        // Idling the main looper lets the service handle the queued messages before the result is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("uid=42", "ERROR: Unsupported message type"), received.await())

        // The last open menu gone, the service stops.
        menu.stop()
        // The next started-service intent, recorded after stop, is delivered as start command 2;
        // with no open menu left, the service stops itself.
        controller.withIntent(app.nextStartedService).startCommand(0, 2)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
