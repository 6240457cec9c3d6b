/*
 * Feeds JSON messages in the page's envelope to the interpreter that SlothInterpreterFixture
 * builds, and parses the JSON string it returns as the reply. The params put the session on a
 * Relogin variant for uid 42, which performers can read. The host configuration supplies a single
 * performer, for GetOtp. Besides each reply, the tests check the actions the event sender reports
 * and the events the fixture's reporter collects.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.account.CommonUid
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.CommandFactory
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import com.yandex.passport.sloth.data.ThemeMode
import either.Either
import java.util.EnumSet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A message posted by the page goes through the parser and the dispatcher to its performer, and
 * the reply the page gets back carries the performer's result or error.
 */
@RunWith(RobolectricTestRunner::class)
class CommandInterpreterTest {

    /**
     * The deletedAccountAuth test expects exactly this production uid 42 back in its action.
     */
    private val uid = CommonUid(AccountEnvironment.PRODUCTION, 42L)

    private val loginProperties = SlothLoginProperties(
        source = "test",
        isSocialAuthorizationEnabled = true,
        isNoReturnToHost = false,
        isEnable2fa = false,
        additionalActionRequest = null,
        theme = ThemeMode.LIGHT,
        supportedAccountTypes = EnumSet.of(com.yandex.passport.sloth.command.data.AccountType.PORTAL),
    )

    private val params = SlothParams(
        variant = SlothVariant.Relogin(login = "user", uid = uid, properties = loginProperties),
        environment = AccountEnvironment.PRODUCTION,
        properties = AuthProperties(),
    )

    /**
     * Whatever data it gets, this performer answers every call with an otp of 123456 on the Left,
     * result side of the Either.
     */
    private val otpPerformer = object : SlothCommandPerformer<Any?> {
        override suspend fun perform(params: SlothParams, data: Any?): Either<CommandResult, CommandError> =
            Either.Left(jsObjectOf("otp" to "123456"))
    }

    /**
     * The host performer exists only for JsMethod.GetOtp. Every other method gets null here, so it
     * is not handled by the host.
     */
    private val configuration = SlothPerformConfiguration.create(
        CommandFactory { method -> if (method == JsMethod.GetOtp) otpPerformer else null }
    )
    private val fixture = SlothInterpreterFixture(params, configuration)
    private val events = fixture.events
    private val eventSender = fixture.eventSender
    private val interpreter = fixture.interpreter

    private fun message(name: String, requestId: String, data: String?) =
        SlothInterpreterFixture.message(name, requestId, data)

    @Test
    fun storePhoneNumberReachesItsPerformerAndIsAnswered() = runBlocking {
        // The message carries a phone number. The reply repeats requestId r1 with an empty data
        // object.
        val reply = JSONObject(interpreter.execute(message("storePhoneNumber", "r1", """{"phoneNumber":"+70001112233"}""")))

        assertEquals("r1", reply.getString("requestId"))
        assertEquals(0, reply.getJSONObject("data").length())
        // first() suspends until the event sender has a report, then takes the earliest one.
        val action = eventSender.reports.first()
        assertEquals(SlothAction.StorePhoneNumber("+70001112233"), action)
        assertTrue(events.any { it is SlothEvent2.MessageReceivedEvent })
        assertTrue(events.any { it is SlothEvent2.MessageSentEvent })
    }

    @Test
    fun deletedAccountAuthOnReloginAsksToAuthorizeTheVariantsAccount() = runBlocking {
        // The message has no data at all. The expected uid comes from the Relogin variant in the
        // params.
        interpreter.execute(message("deletedAccountAuth", "r2", null))

        assertEquals(SlothAction.DeleteAccountAuth(uid), eventSender.reports.first())
    }

    @Test
    fun aMethodOnlyTheHostHandlesGoesToTheConfiguredPerformer() = runBlocking {
        // The kind field reaches otpPerformer, which ignores it and returns its fixed code.
        val reply = JSONObject(interpreter.execute(message("getOtp", "r3", """{"kind":"totp"}""")))

        assertEquals("123456", reply.getJSONObject("data").getString("otp"))
    }

    @Test
    fun errorsComeBackWithTheirCodes() = runBlocking {
        // An unknown method name still gets a reply tied to its requestId, with invalid_message
        // under error.
        val unknown = JSONObject(interpreter.execute(message("noSuchMethod", "r4", null)))
        assertEquals("r4", unknown.getString("requestId"))
        assertEquals("invalid_message", unknown.getString("error"))

        // A known method whose data is null where an object is expected gives bad_types.
        val missingData = JSONObject(interpreter.execute(message("storePhoneNumber", "r5", null)))
        assertEquals("bad_types", missingData.getString("error"))

        // A samlSsoUrl that is present but null gives its own code, samlSsoUrl_missing.
        val samlWithoutUrl = JSONObject(interpreter.execute(message("samlSsoAuth", "r6", """{"samlSsoUrl":null}""")))
        assertEquals("r6", samlWithoutUrl.getString("requestId"))
        assertEquals("samlSsoUrl_missing", samlWithoutUrl.getString("error"))

        // getSms has no performer. Its reply carries a data object with status unsupported, not an
        // error field.
        val unhandled = JSONObject(interpreter.execute(message("getSms", "r7", null)))
        assertEquals("unsupported", unhandled.getJSONObject("data").getString("status"))
    }
}
