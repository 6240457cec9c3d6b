package com.yandex.passport.internal.ui.challenge

import androidx.core.net.toUri
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.report.reporters.AccountStateReporter
import com.yandex.passport.internal.ui.common.web.WebCase
import com.yandex.passport.internal.ui.util.getThemeName
import com.yandex.passport.internal.usecase.AuthSessionUseCase
import com.yandex.passport.internal.usecase.ChallengeUseCase
import java.util.concurrent.ConcurrentHashMap

/**
 * The challenge check of an account as the screens meet it: the backend's verdict as an outcome,
 * and the challenge page, opened in the account's session, that the user passes. The page shown
 * for an account is kept until its state is cleared. It takes the parts in the order the process
 * graph hands them; the frontend urls and the flags are not read here.
 */
internal class ChallengeHelper(
    baseUrlDispatcher: FrontendUrls,
    private val challengeUseCase: ChallengeUseCase,
    private val getAuthorizationUrlUseCase: AuthSessionUseCase,
    private val uiLanguageProvider: UiLanguageProvider,
    flagRepository: ExperimentFlagResolver,
    private val reporter: AccountStateReporter,
) {
    private val webCases = ConcurrentHashMap<Uid, WebCase>()

    suspend fun resolveOutcome(uid: Uid): ChallengeUseCase.Outcome {
        return challengeUseCase.execute(uid).fold(
            onSuccess = { result ->
                reporter.reportState(uid, result.state)
                when (result) {
                    ChallengeUseCase.ChallengeResult.Solved -> ChallengeUseCase.Outcome.NoChallenge
                    is ChallengeUseCase.ChallengeResult.Required ->
                        ChallengeUseCase.Outcome.Challenge(result.url, result.returnUrl)
                    ChallengeUseCase.ChallengeResult.Denied ->
                        ChallengeUseCase.Outcome.Failure(IllegalStateException("Challenge denied"))
                }
            },
            onFailure = {
                reporter.reportError(uid, it)
                ChallengeUseCase.Outcome.Failure(it)
            },
        )
    }

    /** The challenge page in the account's session, or null when the session url can't be had. */
    suspend fun requestWebCase(
        uid: Uid,
        challenge: ChallengeUseCase.Outcome.Challenge,
        theme: PassportTheme,
    ): WebCase? {
        webCases[uid]?.takeUnless { it.isFinished() || it.result.isCompleted }?.let { return it }
        val url = challenge.url.toUri().buildUpon()
            .appendQueryParameter("lang", uiLanguageProvider.language)
            .appendQueryParameter("theme", theme.getThemeName())
            .build().toString()
        val sessionUrl = getAuthorizationUrlUseCase.execute(
            AuthSessionUseCase.Params(uid, uiLanguageProvider.locale, url)
        ).getOrNull()
        val webCase = sessionUrl?.let { ChallengeWebPage(it, challenge.returnUrl) }
        reporter.reportWebUrl(uid, webCase)
        webCase ?: return null
        webCases[uid] = webCase
        return webCase
    }

    fun clearState(uid: Uid) {
        webCases.remove(uid)
    }
}
