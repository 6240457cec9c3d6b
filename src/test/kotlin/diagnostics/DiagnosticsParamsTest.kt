/*
 * Checks that the diagnostics sections, all BaseParams, write keys with their own prefix into one
 * shared map. collect runs each section's addParams in turn over a single mutable map, and host
 * fakes the HostEnvInfoProvider that supplies the account ids and host name. Robolectric shadows
 * set the active network, and reflection sets Build.TAGS, which drives the root flag. A section
 * whose input throws writes one "failed_to_obtain_params" entry under its bare name instead of its
 * prefixed keys.
 */
package diagnostics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import environment.HostEnvInfoProvider
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/**
 * The device diagnostics sections (app, system, display, network, Play services) as a
 * report collects them into one parameter map (the program's: environment.provider.EnvironmentProvider,
 * which the support chat's environment reads: AndroidAppTest).
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsParamsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The list of ids and the current id become the app section's passport parameters.
     */
    private fun host(ids: List<String>, current: String?) = object : HostEnvInfoProvider {
        override val passportInfo = HostEnvInfoProvider.PassportInfo(current, ids)
        override val hostName = "uuid-1"
    }

    /**
     * The map's keys and values are nullable to fit addParams. Later sections can overwrite keys
     * written by earlier ones.
     */
    private fun collect(vararg sections: BaseParams): Map<String?, String?> =
        mutableMapOf<String?, String?>().also { map -> sections.forEach { it.addParams(map) } }

    @Test
    fun sectionsReportTheDevice() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connected Wi-Fi network, so the network section reports "WIFI".
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED,
            ),
        )
        // Build.TAGS is a static field, so it is set by reflection. "release-keys" gives a root
        // flag of "false", and "dev test-keys" gives "true".
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys")

        val params = collect(
            AppParams(context, host(listOf("11", "22"), "22")),
            SystemParams(context),
            DisplayParams(context),
            NetworkParams(context),
            PlayServicesParams(context),
        )

        // The ids are joined with commas and no spaces.
        assertEquals("11,22", params["app_passport_ids"])
        assertEquals("22", params["app_current_passport_id"])
        assertEquals("uuid-1", params["app_appmetrica_uuid"])
        assertEquals(TimeZone.getDefault().id, params["sys_time_zone"])
        assertEquals("false", params["sys_has_root"])
        assertEquals("WIFI", params["network_type"])
        // The host has no Play services. Without the library's version meta-data in the manifest
        // the check itself fails, and the section says so.
        assertTrue(params["has_play_services"] == "false" || params["play_services"] == "failed_to_obtain_params")
        // No bare section name appears as a key, which shows that no section failed.
        assertTrue(params.keys.none { it == "app" || it == "sys" || it == "display" || it == "network" })
    }

    @Test
    fun failingSectionIsMarkedAndEmptyAccountsReadNoInfo() {
        // An empty id list and a null current id both read "No info".
        val noAccounts = collect(AppParams(context, host(emptyList(), null)))
        assertEquals("No info", noAccounts["app_passport_ids"])
        assertEquals("No info", noAccounts["app_current_passport_id"])

        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "dev test-keys")
        assertEquals("true", collect(SystemParams(context))["sys_has_root"])

        val failing = object : HostEnvInfoProvider {
            // The getter throws only when read, so the failure happens inside addParams, where the
            // section catches it.
            override val passportInfo: HostEnvInfoProvider.PassportInfo get() = error("accounts unavailable")
            override val hostName = "uuid-1"
        }
        val params = collect(AppParams(context, failing))
        assertEquals("failed_to_obtain_params", params["app"])
        // The failed section writes none of its prefixed keys, as the missing passport ids show.
        assertTrue("app_passport_ids" !in params)
    }
}
