package com.yandex.passport.api

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.PassportExceptionHandler
import com.yandex.passport.internal.authsdk.AuthSdkComponentToggle
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.DaggerPassportProcessGlobalComponent
import com.yandex.passport.internal.flags.experiments.FetchExperimentsService
import com.yandex.passport.internal.impl.BaseApiImpl
import com.yandex.passport.internal.impl.DelegatingApi
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.properties.PassportProperties
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex

/**
 * The host's entry to the library: [isNotInitialised] tells whether the library still needs
 * initialising in this process, [initialise] initialises it with the host's properties, [getClient]
 * gives the client.
 */
object Passport {

    /**
     * Name under which the library's own analytics reporter is kept.
     */
    private const val REPORTER_KEY = "passport"

    /**
     * The host's properties, set by [initialise].
     */
    @Volatile
    @JvmStatic
    var properties: PassportProperties? = null
        private set

    /**
     * True until [initialise] has run in this process.
     */
    @JvmStatic
    fun isNotInitialised(): Boolean = properties == null

    /**
     * Builds the library's properties with [configure] and the process graph over them. A second
     * call replaces both; the first also installs the library's crash reporter, sets the AuthSdk
     * alias by the stored AUTH_SDK_PACKAGES flag and enqueues the experiments fetch under the
     * experiments fetch job's id, whose service sets the alias again by the fetched ones.
     */
    @JvmStatic
    fun initialise(context: Context, configure: PassportProperties.Builder.() -> Unit) {
        AppContext.set(context)
        val firstStart = isNotInitialised()
        val built = PassportProperties.Builder().apply(configure).build()
        properties = built
        val applicationContext = context.applicationContext
        PassportDi.setComponent(
            DaggerPassportProcessGlobalComponent.builder()
                .setApplicationContext(applicationContext)
                .setIReporterInternal(reporter(applicationContext))
                .setProperties(built)
                .build()
        )
        if (firstStart) {
            PassportExceptionHandler(PassportDi.getPassportProcessGlobalComponent().reporter).install()
            AuthSdkComponentToggle.updateAuthSdkEnabled(PassportDi.getPassportProcessGlobalComponent())
            JobIntentService.enqueueWork(applicationContext, FetchExperimentsService::class.java, 542962, Intent())
        }
    }

    /**
     * A client over the library's provider in this app.
     */
    @JvmStatic
    fun getClient(context: Context): PassportApi {
        val applicationContext = context.applicationContext
        return DelegatingApi(
            BaseApiImpl(applicationContext, MethodRequestDispatcher(applicationContext), reporter(applicationContext))
        )
    }

    private fun reporter(context: Context): IReporterYandex =
        AppMetrica.getReporter(context, REPORTER_KEY) as IReporterYandex
}
