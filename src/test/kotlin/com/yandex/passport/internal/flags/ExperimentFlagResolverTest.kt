/*
 * Builds the experiments pipeline by hand and pushes configs through holder.update. The
 * ExperimentsHolder filters values through an excluder set to version 7000 and one app id, and
 * forwards kept values to a fake reporter whose environment map the tests read. An
 * ExperimentFlagResolver reads from that holder, from the local overrides and from the session
 * storage. The tests check restrictions, defaults and overrides, the freeze after
 * collectExperimentFlags, and how FeatureFlags turns the general reporting switch into per-kind
 * switches.
 */
package com.yandex.passport.internal.flags

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.data.network.core.RequestParamsProvider
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.experiments.ExperimentRestriction
import com.yandex.passport.internal.flags.experiments.ExperimentsConfig
import com.yandex.passport.internal.flags.experiments.ExperimentsExcluder
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.flags.experiments.Operator
import com.yandex.passport.internal.flags.experiments.OverridesStorage
import com.yandex.passport.internal.flags.experiments.RestrictionsFilter
import com.yandex.passport.internal.report.EnvironmentReporter
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Experiment values reach the flags: stored by the holder (less those whose restrictions exclude
 * this application), overridden locally, read as typed flags and as the reporting feature.
 */
@RunWith(RobolectricTestRunner::class)
class ExperimentFlagResolverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Collects the values the holder forwards as app environment values, so a test can look up the
     * experiments_ keys.
     */
    private val environment = mutableMapOf<String, String>()

    /**
     * A reporter that only records environment values into the map and clears it. Every other
     * report is dropped.
     */
    private val appMetrica = object : IReporterYandex {
        override fun reportEvent(name: String, params: MutableMap<String, Any>?) = Unit
        override fun reportError(name: String, message: String?) = Unit
        override fun reportError(name: String, message: String?, throwable: Throwable?) = Unit
        override fun getReported(): MutableList<AppMetrica.Record> = mutableListOf()
        override fun reportError(name: String, throwable: Throwable?) = Unit
        override fun reportRtmError(event: RtmErrorEvent?) = Unit
        override fun reportUnhandledException(throwable: Throwable?) = Unit
        override fun putAppEnvironmentValue(key: String, value: String) {
            environment[key] = value
        }
        override fun clearAppEnvironment() = environment.clear()
    }

    /**
     * The same session storage is given to both the holder and the resolver.
     */
    private val session = ExperimentsStorage(ExperimentsStorage.openSessionPreferences(context))
    private val overrides = OverridesStorage(context)
    /**
     * Version 7000 is below the 8000 minimum in the first test's version restriction, so that
     * experiment is excluded. The app id satisfies the EQUAL id restriction, so that one is kept.
     */
    private val holder = ExperimentsHolder(
        TimeProviderImpl(),
        ExperimentsHolder.create(context),
        RestrictionsFilter(ExperimentsExcluder(version = 7000, appId = "com.yandex.calendar")),
        ReportParamsForwarder(EnvironmentReporter(appMetrica)),
        object : RequestParamsProvider {
            override fun getRequestParams() = emptyList<Pair<String, String>>()
        },
        session,
    )
    private val resolver = ExperimentFlagResolver(FeatureFlagResolver(), holder, overrides, session)

    @Test
    fun serverValuesOverridesAndDefaults() {
        // Four values are sent. diary_enabled needs version 8000 or higher against 7000 and is
        // dropped. accounts_order is restricted to this app id and is kept.
        holder.update(
            ExperimentsConfig.create(
                mapOf("master_token_rotation" to "1", "sync_period_hours" to "12", "diary_enabled" to "1", "accounts_order" to "1"),
                mapOf(
                    // Needs a newer application: excluded here.
                    "diary_enabled" to listOf(ExperimentRestriction.VersionRestriction(Operator.MORE_OR_EQUAL, 8000)),
                    // Meant for this application only: kept.
                    "accounts_order" to listOf(ExperimentRestriction.IdRestriction(Operator.EQUAL, listOf("com.yandex.calendar"))),
                ),
                "passport",
            )
        )

        assertTrue(resolver.getValue(AnnouncingFlag.MASTER_TOKEN_ROTATION))
        // The string "12" comes back as the number 12, so this flag's value is parsed rather than
        // read as text.
        assertEquals(12, resolver.getValue(AnnouncingFlag.flag))
        // This reads false even though "1" was sent, because the version restriction removed the
        // value.
        assertFalse(resolver[AnnouncingFlag.diaryEnabled])
        assertTrue(resolver[AnnouncingFlag.accountsOrderFlag])
        // Not sent at all: the flag's own default.
        assertTrue(resolver[AnnouncingFlag.ssoEnabledFlag])
        // Each kept value is forwarded to the reporter under its name with an experiments_ prefix.
        assertEquals("1", environment["experiments_master_token_rotation"])

        // A local override wins over the server's value.
        overrides.setOverride("master_token_rotation", "0")
        assertFalse(resolver.getValue(AnnouncingFlag.MASTER_TOKEN_ROTATION))

        // Once the session's experiments are collected, only they are read.
        resolver.collectExperimentFlags()
        // This override is set after collection and is not seen, so the flag stays at the
        // collected 0.
        overrides.setOverride("master_token_rotation", "1")
        assertFalse(resolver.getValue(AnnouncingFlag.MASTER_TOKEN_ROTATION))
    }

    @Test
    fun reportingKindsFollowTheReportingFeature() {
        // FeatureFlags reads through the same resolver, so later holder updates show up without
        // rebuilding it.
        val features = FeatureFlags(resolver)
        // With no config yet, push reporting is on.
        assertTrue(features.isPushReportingEnabled())

        // Turning off only reporting_push leaves token reporting on.
        holder.update(ExperimentsConfig.create(mapOf("reporting_push" to "0"), emptyMap(), null))
        assertFalse(features.isPushReportingEnabled())
        assertTrue(features.isTokenReportingEnabled())

        // A general reporting value of 0 turns the whole feature off, and the token kind follows
        // it.
        holder.update(ExperimentsConfig.create(mapOf("reporting" to "0"), emptyMap(), null))
        assertFalse(features.enabled)
        assertFalse(features.isTokenReportingEnabled())
    }
}
