package com.yandex.passport.sloth.dependencies

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguageProvider

/**
 * Зависимости, которые нужны Sloth.
 *
 * [applicationContext] это ApplicationContext
 */
class SlothDependencies(
    val applicationContext: Context,
    val coroutineDispatchers: CoroutineDispatchers,
    val authDelegate: LoginStarter,
    val urlProvider: LocalizationRepository,
    val baseUrlProvider: AccountStore,
    val urlChecker: ExperimentFlags,
    val flags: SlothFlags,
    val reportDelegate: ResultReporter,
    val uiLanguageProvider: UiLanguageProvider,
    val webParamsProvider: ContinuationProvider,
    val authCookieProvider: AccountLoader,
    val connectionTypeProvider: SuspendProvider
)
