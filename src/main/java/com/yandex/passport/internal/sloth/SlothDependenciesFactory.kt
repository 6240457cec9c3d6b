/*
 * Assembles the SlothDependencies bundle from the injected delegates and a SlothFlags snapshot
 * read from the experiment flag resolver. Each call to createDependencies builds a fresh
 * SlothFlags, so flag changes show up only in bundles made after them. The delegates themselves
 * are passed as the same instances on every call.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothFlags

internal class SlothDependenciesFactory(
    private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val authDelegate: AuthByCookieDelegate,
    private val urlProviderImpl: SlothUrlProvider,
    private val baseUrlProvider: BaseUrlDelegate,
    private val flagRepository: ExperimentFlagResolver,
    private val reportDelegate: ReportDelegate,
    private val uiLanguageProvider: UiLanguageProvider,
    private val webParamsProvider: ReportParamsProvider,
    private val slothExternalUrlChecker: SlothExternalUrlChecker,
    private val authCookieProvider: FetchAuthCookieDelegate,
    private val slothConnectionTypeProvider: ConnectionTypeProvider
) {

    fun createDependencies(): SlothDependencies {
        // Shadows the field so that the bundle holds the application context, which outlives any
        // activity context passed in.
        val context = context.applicationContext
        // Arguments are positional, so their order must match the SlothDependencies constructor.
        return SlothDependencies(
            context,
            coroutineDispatchers,
            authDelegate,
            urlProviderImpl,
            baseUrlProvider,
            slothExternalUrlChecker,
            createFeatureFlags(),
            reportDelegate,
            uiLanguageProvider,
            webParamsProvider,
            authCookieProvider,
            slothConnectionTypeProvider
        )
    }

    /**
     * Reads each announcing flag once per call and packs the values into SlothFlags. The
     * domikWebamFlavor value is converted with toWebAmScreen first.
     */
    private fun createFeatureFlags(): SlothFlags {
        val domikWebamFlavor = flagRepository.getValue(AnnouncingFlag.domikWebamFlavor).toWebAmScreen()
        val smsretrieverapiEnabled = flagRepository.getValue(AnnouncingFlag.smsRetrieverApiEnabled)
        val smartlockEnabled = flagRepository.getValue(AnnouncingFlag.smartLockEnabled)
        val xtokenEnabled = flagRepository.getValue(AnnouncingFlag.xTokenEnabled)
        val fidoAttestationDirectEnabled = flagRepository.getValue(AnnouncingFlag.fidoAttestationDirectEnabled)
        val supportqrLinkEnabled = flagRepository.getValue(AnnouncingFlag.supportQrLinkEnabled)
        val rebindFidoEnabled = flagRepository.getValue(AnnouncingFlag.rebindFidoEnabled)
        val uiedittextifyAccessibility = flagRepository.getValue(AnnouncingFlag.uiEditTextifyAccessibility)
        val autoofflinemodeEnabled = flagRepository.getValue(AnnouncingFlag.autoOfflineModeEnabled)
        // The argument order differs from the order of the reads above: xtokenEnabled goes
        // seventh, after uiedittextifyAccessibility, and rebindFidoEnabled goes eighth. Where
        // arguments share a type, a misplaced one would still compile and swap two flags.
        return SlothFlags(
            domikWebamFlavor,
            smsretrieverapiEnabled,
            smartlockEnabled,
            fidoAttestationDirectEnabled,
            supportqrLinkEnabled,
            uiedittextifyAccessibility,
            xtokenEnabled,
            rebindFidoEnabled,
            autoofflinemodeEnabled
        )
    }
}
