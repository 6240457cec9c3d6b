/*
 * Feeds activity results from the native login form to the fallback-result actor and checks what
 * it emits. The actor is built over an event model and a reporter. Besides returning an action, it
 * can send events into that model, which the test reads by collecting events.events before
 * triggering the answer. Each answer goes through answer(), which wraps the result code and Intent
 * in ProcessFallbackResult and takes the single output.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.TimedReport
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.model.middleware.ErrorMiddlewareFactory
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.PhoneDomikResult
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the native login form (the bouncer's fallback) answers: an account signed in by
 * phone is verified with its number (kept for the login's result), a failure ends the login with
 * its exception, anything else (a closed form) with an error naming its code.
 */
@RunWith(RobolectricTestRunner::class)
class FallbackResultTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val reporter = BouncerReporter(graph.reporting, graph.features, graph.retriever)
    /**
     * Event model shared with the actor; its events flow is where the phone number shows up.
     */
    private val events = BouncerEventModelFactory.newInstance(ModelSingletonFactory.getInstance().get(), TimedReport(), context, reporter)
    private val fallback = ErrorMiddlewareFactory.newInstance(events, reporter)

    @After
    fun close() = graph.database.close()

    /**
     * single() fails unless the actor emits exactly one action for the result.
     */
    private fun answer(code: Int, data: Intent?) =
        runBlocking { fallback.transformFlow(flowOf(BouncerAction.ProcessFallbackResult(code, data))).single() }

    @Test
    fun phoneSignInIsVerifiedWithItsNumberAndFailuresEndTheLogin() = runBlocking {
        val account = AccountRow(
            "user", "token-1", Uid.create(Environment.PRODUCTION, 1L).toSerialized(),
            """{"uid":1,"display_name":"user","primary_alias_type":1}""", null, null, null, null, null,
        ).toAccount()!!
        // A password sign-in with a phone number attached, packed below into the Intent's extras.
        val signedIn = PhoneDomikResult(DomikResult.create(account, null, LoginAction.PASSWORD), "+70000000000")
        // UNDISPATCHED starts the collector right away, so it is already subscribed when the actor
        // sends; first() ends it after one event.
        val stored = async(start = CoroutineStart.UNDISPATCHED) { events.events.first() }
        val verify = answer(Activity.RESULT_OK, Intent().putExtras(signedIn.toBundle())) as BouncerAction.VerifyResult
        // The phone number arrives as a StorePhoneNumber event, apart from the returned action.
        assertEquals(BouncerResult.StorePhoneNumber("+70000000000"), stored.await())
        assertEquals(account, verify.bouncerResult.masterAccount)
        assertEquals("+70000000000", verify.bouncerResult.phoneNumber)

        val failure = IllegalStateException("form failed")
        // A result code of 13 with an exception extra ends the login with an ExceptionResult of
        // that same exception.
        assertEquals(BouncerAction.OnResult(BouncerResult2.ExceptionResult(failure)), answer(13, Intent().putExtra("exception", failure)))
        // RESULT_CANCELED is 0, the code the error message names; a null Intent is accepted here.
        assertEquals(
            BouncerAction.OnResult(BouncerResult2.ErrorResult("ProcessFallbackResultMiddleware", "Unknown result code: 0")),
            answer(Activity.RESULT_CANCELED, null),
        )
    }
}
