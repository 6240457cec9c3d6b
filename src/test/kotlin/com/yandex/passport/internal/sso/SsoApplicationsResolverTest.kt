/*
 * Installs fake packages into Robolectric's package manager and checks how SsoApplicationsResolver
 * sorts and vets them. Each package gets one signature and a receiver for ACTION at a given
 * priority. The resolver is then built over the same application context, so it reads only what
 * install registered. The trusted signature is rebuilt from the certificate resource the library
 * itself decodes.
 */
package com.yandex.passport.internal.sso

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * SSO: which other applications the library asks for accounts. Applications signed
 * alike form one group, asked highest priority first; one whose signature the trusted certificate
 * does not vouch for is never asked.
 */
@RunWith(RobolectricTestRunner::class)
class SsoApplicationsResolverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Wraps the decoded certificate's encoded bytes as a Signature. A package installed with it
     * counts as signed by the trusted certificate.
     */
    private val trusted = Signature(
        SsoApplicationsResolver.decodeCertificate(context.getString(R.string.passport_sso_trusted_certificate)).encoded
    )

    /**
     * Registers a package and its receiver under both the bare action and the action scoped to the
     * package. Robolectric's shadow answers only intents registered with it, whichever form the
     * resolver queries.
     */
    private fun install(packageName: String, signature: Signature, priority: Int) {
        val packageManager = shadowOf(context.packageManager)
        val application = ApplicationInfo().also { it.packageName = packageName }
        packageManager.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.signatures = arrayOf(signature)
            it.applicationInfo = application
        })
        val receiver = ResolveInfo().also {
            it.activityInfo = ActivityInfo().also { info ->
                info.packageName = packageName
                info.name = "$packageName.SsoReceiver"
                info.applicationInfo = application
            }
            // Sets the receiver priority that orders applications within a group, highest first.
            it.priority = priority
        }
        packageManager.addResolveInfoForIntent(Intent(ACTION), receiver)
        packageManager.addResolveInfoForIntent(Intent(ACTION).setPackage(packageName), receiver)
    }

    @Test
    fun trustedApplicationsSignedAlikeFormOneGroupHighestPriorityFirst() {
        install("com.example.low", trusted, priority = 1)
        install("com.example.high", trusted, priority = 5)
        // Highest priority here, yet signed with bytes the certificate does not vouch for, so it
        // must stay out of every group.
        install("com.example.unknown", Signature(byteArrayOf(1, 2, 3)), priority = 9)
        val resolver = SsoApplicationsResolver(context, null)

        val groups = resolver.getSsoAccountGroups()

        // Expects one group because both trusted packages share a signature. Priority 5 puts high
        // before low at 1.
        assertEquals(
            listOf(listOf("com.example.high", "com.example.low")),
            groups.map { group -> group.applications.map { it.packageName } },
        )
        assertTrue(resolver.isTrustedPackage("com.example.low"))
        assertFalse(resolver.isTrustedPackage("com.example.unknown"))
        // Never installed, so there is no signature to check.
        assertFalse(resolver.isTrustedPackage("com.example.absent"))
    }

    private companion object {
        const val ACTION = "com.yandex.passport.ACTION_SSO_ANNOUNCEMENT"
    }
}
