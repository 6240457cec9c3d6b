/*
 * Builds several of the network layer's requests by hand and runs each one with runBlocking. The
 * requests share one OkHttp use case, one request factory and one common query, and the factory
 * maps the production backend url to a local PassportBackendServer. Each test checks both the
 * parsed result and what the server recorded as received. Every request hands its outcome to a
 * recording NetworkRequestHandler, so a test can see whether a SuccessResult or an ErrorResult was
 * reported. The experiment flags sit on real storages, so a fetch can change what the flag
 * resolver answers. JUnit creates a new instance for each test, so the server, its received list
 * and the recorded results start empty every time.
 */
package com.yandex.passport.data.network

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import com.yandex.passport.data.network.token.MasterTokenByDeviceCodeRequest
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher
import com.yandex.passport.internal.flags.experiments.ExperimentsParser
import com.yandex.passport.internal.report.reporters.ServerDateReporter
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.flags.experiments.OverridesStorage
import com.yandex.passport.internal.flags.experiments.RestrictionsFilter
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.network.TombstoneStore
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.EnvironmentReporter
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SessionParamsProvider
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder
import com.yandex.passport.internal.report.reporters.SourceReporter
import com.yandex.passport.internal.storage.datastore.DataStorePreferenceStorage
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import java.io.File
import org.junit.Assert.assertFalse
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
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.data.exceptions.CaptchaException
import com.yandex.passport.data.network.core.TokenCallback
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.internal.entities.ConfirmationMethod
import com.yandex.passport.internal.usecase.ui.AccountFactory
import com.yandex.passport.internal.usecase.ui.SendSmsCodeUseCase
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

    /**
     * Started once per test instance and closed in stop(). Its received list holds every request
     * the server got, which is why a test can call single() on it after sending exactly one
     * request.
     */
    private val backend = PassportBackendServer.start()
    /**
     * The application context that the tests run in; the tombstone stores below keep their
     * preference files in its filesDir.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One set of dispatchers, shared by every use case and request built in this class.
     */
    private val dispatchers = CoroutineDispatchersImpl()
    /**
     * Gathers, in call order, each ApiResult that a request hands to the handler below; the tests
     * read its single() or last() entry.
     */
    private val reported = mutableListOf<ApiResult<*, *>>()

    /**
     * Given to every request as its NetworkRequestHandler. setCallback records the result, and
     * execute does nothing.
     */
    private val reporter = object : NetworkRequestHandler {
        override fun setCallback(callback: ApiResult<*, *>) {
            reported += callback
        }

        override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
    }

    /**
     * One plain OkHttpClient wrapped in both use cases and shared by all requests of a test.
     * Nothing intercepts its calls, so each call goes to whatever address the request factory
     * builds.
     */
    private val okHttpUseCase = RetryingRequestUseCase(dispatchers, BaseOkHttpUseCase(dispatchers, OkHttpClient()))

    /**
     * The overrides key a url type and an environment to an address. Only the production backend
     * is mapped to the local server's baseUrl, which is why every request below is given
     * Environment.PRODUCTION.
     */
    private val requestCreator = BaseUrlRequestFactory(
        EnvironmentBaseUrlProvider(
            BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.BACKEND to AccountEnvironment.PRODUCTION) to backend.baseUrl))),
            EnvironmentDataMapper(),
        )
    )

    /**
     * The client id and secret that the common query and the tombstone stores read. The token
     * requests carry their own client id and secret in their params.
     */
    private val clientInfo = object : ClientInfo {
        override fun getClientId() = "com.yandex.calendar"
        override fun getClientSecret() = "Calendar"
    }

    /**
     * The query parameters that all requests share: analytics identifiers, this client info, the
     * clock and the pairs of the provider below. The first test finds that provider's
     * pay_session_id pair in the sent query.
     */
    private val commonBackendQuery = CommonBackendQuery(
        AnalyticalIdentifiersProvider(context, CoroutineScopeProviderImpl(dispatchers), dispatchers),
        clientInfo,
        TimeProviderImpl(),
        object : RequestParamsProvider {
            // Adds exactly one extra pair to every request's query.
            override fun getRequestParams() = listOf("pay_session_id" to "session-1")
        },
    )

    /**
     * Default properties. They are used only for the locale and the app info of the session
     * parameters.
     */
    private val properties = PassportProperties.Builder().build()

    // The flags at their defaults: no experiments fetched, none overridden.
    private val session = ExperimentsStorage(ExperimentsStorage.openSessionPreferences(context))
    /**
     * Holds the fetched experiments. It and the flag resolver below are given the same session
     * storage, and that shared storage is how a fetch in fetchedExperimentsTurnTheFlagsOn reaches
     * the flag values.
     */
    private val holder = ExperimentsHolder(
        TimeProviderImpl(),
        ExperimentsHolder.create(context),
        RestrictionsFilter(ExperimentsExcluder(version = 7000, appId = "com.yandex.calendar")),
        ReportParamsForwarder(EnvironmentReporter(AppMetrica.getReporter(context, "passport") as IReporterYandex)),
        object : RequestParamsProvider {
            override fun getRequestParams() = emptyList<Pair<String, String>>()
        },
        session,
    )
    /**
     * Resolves a flag from the feature defaults, the holder, the local overrides and the session.
     * Before any fetch, the flag checked in the last experiments test resolves to false.
     */
    private val flags = ExperimentFlagResolver(FeatureFlagResolver(), holder, OverridesStorage(context), session)

    /**
     * Drops every event and error. It exists only because SourceReporter and ServerDateReporter
     * each need a ReportingClient.
     */
    private val reporting = ReportingClient(
        object : EventReporter {
            override fun reportError(error: ErrorReport) = Unit
            override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        },
        SessionParamsProvider(PassportAppInfo(context, LocaleHelper(properties)), properties),
        FeatureFlags(flags),
    )

    /**
     * Closes the server after each test, so it does not outlive the instance that started it.
     */
    @After
    fun stop() = backend.close()

    @Test
    fun experimentsRequestReachesTheBackendAndIsParsedIntoExperimentsData() = runBlocking {
        // The server answers experiment requests with these flags, in this order.
        backend.experimentFlags += listOf("sloth_enabled", "new_bouncer")
        val request = ExperimentsRequest(
            dispatchers,
            okHttpUseCase,
            reporter,
            ExperimentsRequest.ResponseTransformer(),
            ExperimentsRequest.RequestFactory(requestCreator, commonBackendQuery),
        )

        // execute returns a Kotlin Result. getOrThrow rethrows any failure, so a network or
        // parsing error fails the test here rather than at the assertions.
        val data = request.execute(ExperimentsRequest.Params(Environment.PRODUCTION, "device-42")).getOrThrow()

        assertEquals("ok", data.experimentsResult.status)
        // The response holds exactly one experiments entry, and its passport flags keep the order
        // in which the test added them.
        assertEquals(listOf("sloth_enabled", "new_bouncer"), data.experimentsResult.experiments.single().passport.flags)
        // single() also proves the request went out once; a second attempt would leave two
        // entries.
        val sent = backend.received.single()
        assertEquals("/1/bundle/experiments/by_device_id/", sent.path)
        assertEquals("device-42", sent.query["device_id"])
        // The shared query: the application, the platform and the session parameters.
        assertEquals("com.yandex.calendar", sent.query["app_id"])
        assertEquals("android", sent.query["app_platform"])
        assertEquals("session-1", sent.query["pay_session_id"])
        // The request reported its outcome exactly once, and that outcome was a success.
        assertTrue(reported.single() is ApiResult.SuccessResult)
    }

    @Test
    fun backendErrorAnswerBecomesTheMappedException() = runBlocking {
        // A new account starts subscribed to pushes, so the first unsubscription below succeeds.
        val account = backend.addAccount("calendar.user")
        val request = UnsubscribePushRequest(
            dispatchers,
            okHttpUseCase,
            reporter,
            UnsubscribePushRequest.UnsubscribePushRequestFactory(requestCreator, commonBackendQuery),
        )
        // The uid is passed as a string, followed by the platform name and a null.
        val params = UnsubscribePushRequest.Params(Environment.PRODUCTION, account.uid.toString(), "fcm", null)

        assertEquals("ok", request.execute(params).getOrThrow().status)
        assertTrue(!backend.isSubscribed(account.uid))
        // The sent form held only the uid field, so neither the platform nor the null argument
        // became form fields.
        assertEquals("uid", backend.received.last().form.keys.single())

        // A second unsubscription is refused with invalid_grant, which the request maps to
        // InvalidTokenException.
        val failure = request.execute(params).exceptionOrNull()
        // The message shows the actual failure if the type check fails.
        assertTrue("got $failure", failure is InvalidTokenException)
        // The failed call was also reported, as an ErrorResult, through the same handler.
        assertTrue(reported.last() is ApiResult.ErrorResult)
    }

    /**
     * With the master token the backend issued, the network layer gets a client token,
     * the track's payload and the account's user info. Once the backend has revoked it, the token
     * request fails with InvalidTokenException and the token is buried in the tombstone, so the
     * library knows it is dead.
     */
    @Test
    fun masterTokenGetsClientTokenTrackAndUserInfoUntilRevoked() = runBlocking {
        // addAccount gives back the account with its uid and the master token string that the
        // server issued for it.
        val account = backend.addAccount("calendar.user")
        val masterToken = MasterToken.fromString(account.masterToken)
        // The tombstone store keeps its data in a preferences file of its own. It is shared by the
        // three requests below, and sendAuthToTrack reads it before and after the revocation.
        val tombstone = TombstoneStore(
            DataStorePreferenceStorage(PreferenceDataStoreFactory.create { File(context.filesDir, "tombstone.preferences_pb") }),
            clientInfo,
            SourceReporter(reporting, FeatureFlags(flags)),
        )
        // The token request is given the tombstone as its last argument. Its request factory uses
        // the shared request creator, so the request goes to the local server.
        val tokenRequest = GetClientOrMasterTokenByMasterTokenRequest(
            dispatchers, okHttpUseCase, reporter,
            GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResponseTransformer(),
            GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResultTransformer(),
            GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory(requestCreator, commonBackendQuery),
            tombstone,
        )
        // The same params are reused for the second call after the revocation, so only the
        // server's state differs between the two calls.
        val tokenParams = GetClientOrMasterTokenByMasterTokenRequest.Params(Environment.PRODUCTION, 0L, masterToken, "calendar-client", "secret", null, null)

        // getOrThrow fails the test if the server refuses the master token.
        val clientToken = tokenRequest.execute(tokenParams).getOrThrow()
        // The expected token is c, the uid and the client id joined by dashes: for uid 5 it is
        // c-5- followed by the client id.
        assertEquals("c-${account.uid}-calendar-client", clientToken.accessToken)
        assertEquals(account.uid, clientToken.uid)

        // The track payload request uses the same master token and tombstone. The tag passed in
        // comes back inside the payload.
        val track = GetTrackPayloadRequest(
            dispatchers, okHttpUseCase, reporter,
            GetTrackPayloadRequest.ResponseTransformer(), GetTrackPayloadRequest.ResultTransformer(),
            GetTrackPayloadRequest.RequestExecutor(requestCreator, commonBackendQuery), tombstone,
        ).execute(GetTrackPayloadRequest.Params(Environment.PRODUCTION, 0L, "tag-7", masterToken)).getOrThrow()
        assertEquals(mapOf("process_tag" to "tag-7"), track.payload)

        // The user info request shares the tombstone with the two requests above, through
        // UsingMasterTokenRequestUseCase.
        val userInfo = GetUserInfoRequest(
            dispatchers, okHttpUseCase, reporter,
            GetUserInfoRequest.UserInfoResponseParser(TimeProviderImpl()), GetUserInfoRequest.UserInfoResultTransformer(),
            GetUserInfoRequest.ShortInfoUseCase(requestCreator, commonBackendQuery),
            UsingMasterTokenRequestUseCase(dispatchers, tombstone),
        ).execute(GetUserInfoRequest.Params(masterToken, Environment.PRODUCTION, 0L, null, null)).getOrThrow()
        assertEquals(account.uid, userInfo.userInfoData.uidValue)
        assertEquals("calendar.user", userInfo.userInfoData.displayName)
        // While the master token is alive, the tombstone answers true for it.
        assertTrue(tombstone.sendAuthToTrack(account.masterToken))

        // Once the server revokes the token, the params that worked above now fail.
        backend.revoke(account.masterToken)
        val failure = tokenRequest.execute(tokenParams).exceptionOrNull()
        assertTrue("got $failure", failure is InvalidTokenException)
        // After the refused call, the tombstone answers false for the same token string.
        assertFalse(tombstone.sendAuthToTrack(account.masterToken))
    }

    /**
     * The password typed on a sign-in track gives the account's master token, user info
     * and client token, which map to the account's sign-in result. An account the backend asks a
     * captcha of gets a CaptchaException (the picture to show) instead.
     */
    @Test
    fun passwordOnATrackSignsInUnlessACaptchaIsAsked() = runBlocking {
        // The server now knows this login with this password. startPasswordTrack opens a sign-in
        // track for the login and returns the track's id.
        backend.addPasswordAccount("calendar.user", "secret")
        val trackId = backend.startPasswordTrack("calendar.user")
        val outcomes = mutableListOf<String>()
        // The request is joined from three factories. Its api client gets a TokenCallback that
        // records every outcome, together with its track id, in outcomes.
        val request = TrackApiClientFactory.newInstance(
            dispatchers, okHttpUseCase, reporter,
            ApiClientFactory.newInstance(object : TokenCallback {
                override fun onFailure(error: String, trackId: String) { outcomes += "failure $trackId" }
                override fun onSuccess(trackId: String) { outcomes += "success $trackId" }
            }),
            TrackRequestFactory.newInstance(requestCreator, commonBackendQuery),
        )
        // Only the track id and the password come from the server setup; the other values are
        // passed as they stand.
        val params = AuthorizeByPasswordRequest.Params(Environment.PRODUCTION, trackId, "secret", null, null, "calendar-client", "login")

        // The raw response is mapped with the library's own mappers into a sign-in result that
        // holds the user info and the master and client tokens.
        val result = AuthorizationResultDataMapper(UserInfoDataMapper()).map(request.execute(params).getOrThrow())
        assertEquals("calendar.user", result.userInfo.displayName)
        // This expected client token ends in -client rather than in the client id: for uid 5 it is
        // c-5-client.
        assertEquals("c-${result.userInfo.uidValue}-client", result.clientToken?.value)
        assertEquals("calendar-client", result.clientToken?.decryptedClientId)
        assertEquals(trackId, backend.received.single().form["track_id"])
        // Only the x- prefix of the master token is checked.
        assertTrue(result.masterToken.valueOrThrow.startsWith("x-"))

        // From now on, the server asks a captcha of this login instead of signing it in.
        backend.requireCaptcha("calendar.user")
        val failure = request.execute(params).exceptionOrNull()
        assertTrue("got $failure", failure is CaptchaException)
        // The callback ran once for each execute, success first and then failure, both with the
        // same track id.
        assertEquals(listOf("success $trackId", "failure $trackId"), outcomes)
    }

    /**
     * The code the backend sends to the phone of a sign-in track confirms that phone;
     * another code is refused with the backend's error.
     */
    @Test
    fun codeSentToTheTracksPhoneConfirmsIt() = runBlocking {
        // The SMS-sending use case is joined from its client, request and params factories, plus
        // the client info and the environment mapper. It takes the account-side Environment, while
        // the check below takes the data-side one.
        val sendCode = AccountFactory.newInstance(
            dispatchers,
            AuthAccountClientFactory.newInstance(
                dispatchers, okHttpUseCase, reporter,
                AuthAccountRequestFactory.newInstance(), AuthAccountParamsFactory.newInstance(requestCreator, commonBackendQuery),
            ),
            clientInfo, EnvironmentDataMapper(),
        )
        // The verification request is joined the same way, from the session factories.
        val verify = SessionAccountFactory.newInstance(
            dispatchers, okHttpUseCase, reporter,
            SessionAccountRequestFactory.newInstance(), SessionAccountParamsFactory.newInstance(requestCreator, commonBackendQuery),
        )
        // Each check sends one code for track-1; the last argument is false every time.
        suspend fun check(code: String) = verify.execute(SmsCodeVerificationRequest.Params(Environment.PRODUCTION, "track-1", code, false))

        sendCode.execute(
            SendSmsCodeUseCase.Params(AccountEnvironment.PRODUCTION, "track-1", "+70001234567", "ru", "ru", ConfirmationMethod.BY_SMS, false),
        ).getOrThrow()
        // single() holds here because none of the verifications below has been sent yet.
        val sent = backend.received.single().form
        assertEquals("+70001234567", sent["number"])
        assertEquals("by_sms", sent["confirm_method"])

        // The server records the code it sent for the track; the !! fails the test if it sent
        // none.
        val code = backend.sentPhoneCode("track-1")!!
        // Prefixing a zero changes the code, so the server refuses it: a sent code of 1234 is
        // checked as 01234.
        assertTrue(check("0$code").exceptionOrNull() is BackendErrorException)
        // The right code is still accepted after a wrong one, so one refusal does not close the
        // track.
        assertEquals("ok", check(code).getOrThrow().status)
    }

    /**
     * The experiments fetched for this device are stored, and the library's flags read
     * them from then on.
     */
    @Test
    fun fetchedExperimentsTurnTheFlagsOn() = runBlocking {
        // The server will return this flag for the device.
        backend.experimentFlags += "master_token_rotation"
        // The flag is false before the fetch, so the true asserted below can only come from the
        // fetch.
        assertFalse(flags.getValue(AnnouncingFlag.MASTER_TOKEN_ROTATION))
        // One reporter serves as both the parser's and the fetcher's server-date reporter.
        val serverDate = ServerDateReporter(reporting, FeatureFlags(flags))
        // The fetcher is given the holder that the flag resolver reads. A holder of its own would
        // leave the flag false.
        val fetcher = ExperimentsFetcher(
            ExperimentsRequest(
                dispatchers, okHttpUseCase, reporter,
                ExperimentsRequest.ResponseTransformer(),
                ExperimentsRequest.RequestFactory(requestCreator, commonBackendQuery),
            ),
            holder,
            ExperimentsParser(serverDate),
            serverDate,
            AnalyticalIdentifiersProvider(context, CoroutineScopeProviderImpl(dispatchers), dispatchers),
            EnvironmentDataMapper(),
        )

        // fetch takes the account-side Environment, and getOrThrow fails the test if the fetch
        // fails.
        fetcher.fetch(AccountEnvironment.PRODUCTION).getOrThrow()

        assertTrue(flags.getValue(AnnouncingFlag.MASTER_TOKEN_ROTATION))
        // The test passes no device id here, so the fetcher supplies one itself, and that id must
        // be non-empty.
        assertTrue(backend.received.single().query["device_id"].orEmpty().isNotEmpty())
    }

    /**
     * A device code the user confirmed on another device is exchanged, with the
     * application's credentials, for that account's master token; a code nobody confirmed is
     * refused (invalid_grant, InvalidTokenException).
     */
    @Test
    fun confirmedDeviceCodeIsExchangedForTheMasterToken() = runBlocking {
        val account = backend.addAccount("calendar.user")
        // Ties code-1 to the account. code-2 is never confirmed, so the server refuses it below.
        backend.confirmDeviceCode("code-1", account)
        // A second tombstone store on a file of its own, so its data stays apart from the store in
        // the master token test.
        val tombstone = TombstoneStore(
            DataStorePreferenceStorage(PreferenceDataStoreFactory.create { File(context.filesDir, "device-code.preferences_pb") }),
            clientInfo,
            SourceReporter(reporting, FeatureFlags(flags)),
        )
        // The request is built from two strategies, the token action on the shared request
        // creator, and the tombstone.
        val request = MasterTokenByDeviceCodeRequest(
            dispatchers, okHttpUseCase, reporter,
            MasterTokenByDeviceCodeRequest.AuthStrategy(), MasterTokenByDeviceCodeRequest.OAuthStrategy(),
            MasterTokenByDeviceCodeRequest.AuthTokenAction(requestCreator, commonBackendQuery), tombstone,
        )
        fun params(code: String) =
            MasterTokenByDeviceCodeRequest.MasterTokenByDeviceCodeRequestParams(Environment.PRODUCTION, code, "calendar-client", "secret")

        // The returned master token's value is the same string that addAccount issued.
        assertEquals(account.masterToken, request.execute(params("code-1")).getOrThrow().value)
        // The form names the device_code grant and carries the client id from the params.
        val sent = backend.received.single().form
        assertEquals("device_code", sent["grant_type"])
        assertEquals("calendar-client", sent["client_id"])

        // The unconfirmed code is refused and comes back as InvalidTokenException.
        val failure = request.execute(params("code-2")).exceptionOrNull()
        assertTrue("got $failure", failure is InvalidTokenException)
    }
}
