package com.yandex.passport.internal.usecase

import android.net.Uri
import android.os.Build
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.data.network.GetChallengeRequest
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

/**
 * Asks the backend's risk check whether the account's session may go on as it is. The account's
 * client token and the application's identity go with the request; the answer passes the session,
 * denies it, or names the page where the user must confirm it is theirs (the challenge).
 */
internal class ChallengeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getChallengeRequest: GetChallengeRequest,
    private val baseUrlDispatcher: FrontendUrls,
    private val findMasterAccountUseCase: FindMasterAccountUseCase,
    private val getClientTokenUseCase: GetClientTokenUseCase,
    private val applicationDetailsProvider: ClientInfo,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<Uid, ChallengeUseCase.ChallengeResult>(coroutineDispatchers.io) {

    /** The backend's verdict, as it is reported. */
    sealed class State {
        object Passed : State()
        data class Needed(val url: String) : State()
        object Denied : State()
    }

    /** What the check means to its caller: nothing to do, or a challenge page (closing on [returnUrl]). */
    sealed class ChallengeResult(val state: State) {
        object Solved : ChallengeResult(State.Passed)
        class Required(val url: String, val returnUrl: String) : ChallengeResult(State.Needed(url))
        object Denied : ChallengeResult(State.Denied)
    }

    /** The check as a screen meets it: no challenge, a challenge to show, or a failed check. */
    sealed class Outcome {
        object NoChallenge : Outcome()
        data class Challenge(val url: String, val returnUrl: String) : Outcome()
        data class Failure(val throwable: Throwable) : Outcome()
    }

    override suspend fun run(params: Uid): ChallengeResult {
        val account = findMasterAccountUseCase.execute(params).getOrThrow()
        val clientToken = getClientTokenUseCase.execute(GetClientTokenUseCase.Params(account)).getOrThrow()
        val returnUrl = Uri.parse(baseUrlDispatcher.fetchPassportUrl(params.environment, params.value))
            .buildUpon().appendEncodedPath("closewebview").build().toString()
        val result = getChallengeRequest.execute(
            GetChallengeRequest.Params(
                environment = environmentDataMapper.map(params.environment),
                locationId = account.locationId,
                osVersion = Build.VERSION.RELEASE ?: "",
                appId = applicationDetailsProvider.clientId,
                appVersion = applicationDetailsProvider.clientSecret,
                passportVersion = PASSPORT_VERSION,
                uid = params.value.toString(),
                returnUrl = CommonUrl(returnUrl),
                clientTokenString = clientToken.value,
            )
        ).getOrThrow()
        val challengeUrl = result.tags.firstOrNull()?.url?.urlString
        return when {
            result.action.equals(ACTION_ALLOW, ignoreCase = true) -> ChallengeResult.Solved
            result.action.equals(ACTION_DENY, ignoreCase = true) || challengeUrl == null -> ChallengeResult.Denied
            else -> ChallengeResult.Required(challengeUrl, returnUrl)
        }
    }

    private companion object {
        const val ACTION_ALLOW = "allow"
        const val ACTION_DENY = "deny"
        const val PASSPORT_VERSION = "7.47.0"
    }
}
