/*
 * Runs the push-token path end to end under Robolectric. The performer built by performer() passes
 * an OnNewPushToken call through PushSubscriptionManager and PushRegistrationDispatcher to
 * PushSubscriptionUpdater, which reaches the local registrar object. That registrar records each
 * platform and token pair it receives, and its other two callbacks do nothing. Registration
 * finishes off the calling thread, so the test polls with awaitRegistration() before it checks the
 * recorded pair and the push version kept in preferences.
 */
package com.yandex.passport.internal.push

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopeProviderImpl
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.data.network.core.RequestParamsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.flags.experiments.OverridesStorage
import com.yandex.passport.internal.flags.experiments.RestrictionsFilter
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.EnvironmentReporter
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder
import com.yandex.passport.internal.storage.PreferenceStorage
import dagger.Lazy
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A new push token handed to the library (its OnNewPushToken method) goes, through the
 * subscription manager and the registration dispatcher, to the push registrar with its platform,
 * and the push version the subscriptions were made for is stored.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dispatchers = CoroutineDispatchersImpl()
    private val preferences = PreferenceStorage(context)
    /**
     * Each entry is the platform and token that the registrar received. It is a copy-on-write list
     * because it can be written from coroutine threads while the test thread reads it.
     */
    private val registered = CopyOnWriteArrayList<Pair<PushPlatform, String?>>()

    /**
     * Only onPushAction records anything. The message and token callbacks return Unit, so they
     * leave no trace for the asserts.
     */
    private val registrar = object : PushRegistrar {
        override suspend fun onPushMessage(uid: Uid) = Unit
        override suspend fun onPushToken(uid: Uid?) = Unit
        override suspend fun onPushAction(pushPlatform: PushPlatform, str: String?) {
            registered += pushPlatform to str
        }
    }

    /**
     * The same session storage is passed to both the ExperimentsHolder and the resolver, so the
     * two share one session state.
     */
    private val session = ExperimentsStorage(ExperimentsStorage.openSessionPreferences(context))
    private val flags = ExperimentFlagResolver(
        FeatureFlagResolver(),
        ExperimentsHolder(
            TimeProviderImpl(),
            ExperimentsHolder.create(context),
            RestrictionsFilter(ExperimentsExcluder(version = 7000, appId = context.packageName)),
            ReportParamsForwarder(EnvironmentReporter(AppMetrica.getReporter(context, "passport") as IReporterYandex)),
            object : RequestParamsProvider {
                // Supplies no extra request parameters to the experiments holder.
                override fun getRequestParams() = emptyList<Pair<String, String>>()
            },
            session,
        ),
        OverridesStorage(context),
        session,
    )

    /**
     * Builds a fresh chain on each call. The dispatcher gets its own coroutine scope over the
     * shared dispatchers, and the updater writes to the same preferences that the test later
     * reads.
     */
    private fun performer(properties: PassportProperties) = PushSubscriptionPerformer(
        PushSubscriptionManager(
            context, properties, PermissionManager(context), flags,
            PushRegistrationDispatcher(
                context, CoroutineScopeProviderImpl(dispatchers), dispatchers,
                PushSubscriptionUpdater(dispatchers, preferences, Lazy { registrar }),
            ),
        )
    )

    /**
     * Polls at most 50 times, 20 ms apart, which is about one second plus looper time. Each round
     * runs the pending main-looper tasks, and the loop returns early once a registration is
     * recorded and a push version is stored. It never fails on timeout; the asserts that follow
     * do.
     */
    private fun awaitRegistration() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (registered.isNotEmpty() && preferences.getPushVersion() != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun newPushTokenIsRegisteredWithItsPlatform() {
        val result = performer(PassportProperties.Builder().build())
            .perform(ApiMethod.OnNewPushTokenMethod(PushPlatform.FCM, "push-token-1"))

        // Success here covers only the call itself. The registration is checked after waiting,
        // because it completes later.
        assertTrue((result as Result<*>).isSuccess)
        awaitRegistration()
        // Expects exactly one registration, carrying the same platform and token that were passed
        // in.
        assertEquals(listOf(PushPlatform.FCM to "push-token-1"), registered.toList())
        assertEquals("7.47.0", preferences.getPushVersion())
    }
}
