package com.yandex.passport.data.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopeProviderImpl
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestParamsProvider
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer
import com.yandex.passport.internal.Environment as AccountEnvironment

/**
 * Requests of the network layer, built through its own request factories, reach the backend
 * stand-in (the production BACKEND address overridden to it) and come back as the project's
 * entities or errors.
 */
@RunWith(RobolectricTestRunner::class)
class PassportBackendRequestTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dispatchers = CoroutineDispatchersImpl()
    private val reported = mutableListOf<ApiResult<*, *>>()

    private val reporter = object : NetworkRequestHandler {
        override fun setCallback(callback: ApiResult<*, *>) {
            reported += callback
        }

        override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
    }

    private val okHttpUseCase = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))

    private val requestCreator = BaseUrlRequestFactory(
        EnvironmentBaseUrlProvider(
            BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.BACKEND to AccountEnvironment.PRODUCTION) to backend.baseUrl))),
            EnvironmentDataMapper(),
        )
    )

    private val commonBackendQuery = CommonBackendQuery(
        AnalyticalIdentifiersProvider(context, CoroutineScopeProviderImpl(dispatchers), dispatchers),
        object : ClientInfo {
            override fun getClientId() = "com.yandex.calendar"
            override fun getClientSecret() = "Calendar"
        },
        TimeProviderImpl(),
        object : RequestParamsProvider {
            override fun getRequestParams() = listOf("pay_session_id" to "session-1")
        },
    )

    @After
    fun stop() = backend.close()

    @Test
    fun experimentsRequestReachesTheBackendAndIsParsedIntoExperimentsData() = runBlocking {
        backend.experimentFlags += listOf("sloth_enabled", "new_bouncer")
        val request = ExperimentsRequest(
            dispatchers,
            okHttpUseCase,
            reporter,
            ExperimentsRequest.ResponseTransformer(),
            ExperimentsRequest.RequestFactory(requestCreator, commonBackendQuery),
        )

        val data = request.execute(ExperimentsRequest.Params(Environment.PRODUCTION, "device-42")).getOrThrow()

        assertEquals("ok", data.experimentsResult.status)
        assertEquals(listOf("sloth_enabled", "new_bouncer"), data.experimentsResult.experiments.single().passport.flags)
        val sent = backend.received.single()
        assertEquals("/1/bundle/experiments/by_device_id/", sent.path)
        assertEquals("device-42", sent.query["device_id"])
        // The shared query: the application, the platform and the session parameters.
        assertEquals("com.yandex.calendar", sent.query["app_id"])
        assertEquals("android", sent.query["app_platform"])
        assertEquals("session-1", sent.query["pay_session_id"])
        assertTrue(reported.single() is ApiResult.SuccessResult)
    }

    @Test
    fun backendErrorAnswerBecomesTheMappedException() = runBlocking {
        val account = backend.addAccount("calendar.user")
        val request = UnsubscribePushRequest(
            dispatchers,
            okHttpUseCase,
            reporter,
            UnsubscribePushRequest.UnsubscribePushRequestFactory(requestCreator, commonBackendQuery),
        )
        val params = UnsubscribePushRequest.Params(Environment.PRODUCTION, account.uid.toString(), "fcm", null)

        assertEquals("ok", request.execute(params).getOrThrow().status)
        assertTrue(!backend.isSubscribed(account.uid))
        assertEquals("uid", backend.received.last().form.keys.single())

        // A second unsubscription is refused with invalid_grant, which the request maps to
        // InvalidTokenException.
        val failure = request.execute(params).exceptionOrNull()
        assertTrue("got $failure", failure is InvalidTokenException)
        assertTrue(reported.last() is ApiResult.ErrorResult)
    }
}
