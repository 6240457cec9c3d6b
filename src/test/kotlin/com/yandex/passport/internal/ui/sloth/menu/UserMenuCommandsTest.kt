/*
 * Sends the user menu page's commands through a sloth interpreter whose perform configuration is
 * assembled from the menu's factories. It then checks what reaches the menu's event sender and
 * what the page gets back. A single double-checked provider feeds both the performer factory and
 * the controller factory, so both work with the same sender that the tests listen on. Each test
 * subscribes to the sender's flow before it executes a command, then checks the event and the JSON
 * reply.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuControllerFactory
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvent
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuPerformerFactory
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuStateFactory
import com.yandex.passport.sloth.command.SlothInterpreterFixture
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.data.ThemeMode
import dagger.internal.DoubleCheck
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user menu page's commands, through the perform configuration the library's component builds
 * for the menu (the same factories, one event sender shared), reach the menu's host.
 */
@RunWith(RobolectricTestRunner::class)
class UserMenuCommandsTest {

    /**
     * DoubleCheck caches the first instance, so every get on this provider returns the same
     * object; the cast on the next line requires the state factory to produce a
     * UserMenuEventSender.
     */
    private val senderProvider = DoubleCheck.provider(UserMenuStateFactory.getInstance())
    private val sender = senderProvider.get() as UserMenuEventSender
    /**
     * get()!! throws if the factory yields null; createDependencies turns the menu state into the
     * configuration the interpreter performs with.
     */
    private val configuration = MenuStateFactory.create(
        UserMenuRequestsFactory.create(
            UserMenuPerformerFactory.create(senderProvider),
            UserMenuControllerFactory.create(senderProvider),
        )
    ).get()!!.createDependencies()

    private val params = SlothParams(
        variant = SlothVariant.UserMenu(ThemeMode.LIGHT, emptyMap(), null, null),
        environment = AccountEnvironment.PRODUCTION,
        properties = AuthProperties(),
    )
    /**
     * The fixture builds the interpreter from these params and this configuration; execute returns
     * the reply as a JSON string.
     */
    private val interpreter = SlothInterpreterFixture(params, configuration).interpreter

    // A JS command of the user menu page through the sloth bridge.
    @Test
    fun finishWithItemHandsTheChosenItemToTheMenu() = runBlocking {
        withTimeout(30_000) {
            // UNDISPATCHED runs the collector at once, up to its first suspension, so the
            // subscription already exists when execute emits the event.
            val event = async(start = CoroutineStart.UNDISPATCHED) { sender.flow.first() }
            val reply = JSONObject(
                interpreter.execute(SlothInterpreterFixture.message("finishWithItem", "m1", """{"item":"plus","params":{"from":"menu"}}"""))
            )

            // The item's params object arrives as its JSON text. The reply carries the request id
            // m1 and an empty data object.
            assertEquals(UserMenuEvent.FinishItem("plus", """{"from":"menu"}"""), event.await())
            assertEquals("m1", reply.getString("requestId"))
            assertEquals(0, reply.getJSONObject("data").length())
        }
    }

    @Test
    fun anItemClickIsAnsweredWithWhatTheHostReplies() = runBlocking {
        withTimeout(30_000) {
            // The host side takes the first event and expects a CommandItem; the cast fails on any
            // other event. It answers through the item's callback, and the interpreter returns
            // that answer as data.result.
            val host = async(start = CoroutineStart.UNDISPATCHED) {
                val item = sender.flow.first() as UserMenuEvent.CommandItem
                item.callback("opened ${item.command}")
            }
            val reply = JSONObject(
                interpreter.execute(SlothInterpreterFixture.message("itemClick", "m2", """{"item":"settings"}"""))
            )
            // Awaiting the host coroutine makes a failure inside it surface in the test.
            host.await()

            assertEquals("opened settings", reply.getJSONObject("data").getString("result"))
        }
    }
}
