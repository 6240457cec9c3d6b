/*
 * Simulates a trusted second application on the same device. installTrusted() registers a package
 * signed with the library's trusted certificate, a receiver for the announcement intent and an
 * OtherApplicationProvider. That provider serves the accounts placed in its companion and records
 * what this application sends back. The test reads accounts through the graph's retriever, checks
 * storage and the system account manager, then delivers a DELETE action through the SSO provider
 * and reads again. The companion's lists are static, shared by every provider instance, and never
 * reset between tests.
 */
package com.yandex.passport.internal.sso

import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * SSO: another trusted application's accounts come in on the first read of the
 * accounts (the SSO bootstrap asks its provider), are stored and mirrored into the system
 * account manager; a later removal it announces removes the account here too. The graph is built
 * as the library's Dagger component joins it.
 */
@RunWith(RobolectricTestRunner::class)
class SsoAccountsSyncTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val clock = graph.clock
    private val retriever = graph.retriever
    private val ssoProvider = graph.ssoProvider

    @After
    fun close() = graph.database.close()

    /**
     * Makes a package pass the SSO checks. Its signature equals the decoded
     * passport_sso_trusted_certificate, the announcement intent resolves to its receiver, and a
     * provider answers under the package name followed by .passport.internal.
     */
    private fun installTrusted(packageName: String) {
        val trusted = Signature(
            SsoApplicationsResolver.decodeCertificate(context.getString(R.string.passport_sso_trusted_certificate)).encoded
        )
        val packageManager = shadowOf(context.packageManager)
        val application = ApplicationInfo().also { it.packageName = packageName }
        packageManager.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.signatures = arrayOf(trusted)
            it.applicationInfo = application
        })
        val receiver = ResolveInfo().also {
            it.activityInfo = ActivityInfo().also { info ->
                info.packageName = packageName
                info.name = "$packageName.SsoReceiver"
                info.applicationInfo = application
            }
        }
        packageManager.addResolveInfoForIntent(Intent(ANNOUNCEMENT), receiver)
        // The receiver is registered both for the bare intent and for the package-scoped one, so a
        // lookup of either form finds it.
        packageManager.addResolveInfoForIntent(Intent(ANNOUNCEMENT).setPackage(packageName), receiver)
        Robolectric.buildContentProvider(OtherApplicationProvider::class.java)
            .create(ProviderInfo().also { it.authority = "$packageName.passport.internal" })
    }

    @Test
    fun accountsOfATrustedApplicationComeInOnFirstReadAndLeaveWithItsRemoval() {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).setLongVersionCode(80000)
        installTrusted(MAIL)
        val ivan = Uid.create(Environment.PRODUCTION, 1L)
        // The ADD action is dated one minute back and the DELETE at added + 30, so the removal is
        // the newer of the two actions.
        val added = clock.currentTimeSeconds - 60
        OtherApplicationProvider.accounts = listOf(
            SsoAccount(
                AccountAction(ivan, added, AccountAction.AccountActionType.ADD, 0),
                AccountRow("Ivan.Petrov", "token-1", ivan.toSerialized(), USER_INFO, null, null, null, null, null),
            )
        )

        // This first read is what pulls in the other application's accounts.
        val accounts = retriever.retrieve()

        // The lookup name is spelled differently from the stored login, yet it finds the account.
        assertEquals(ivan, accounts.findAccountByName("ivan-petrov")?.uid)
        assertEquals(listOf("Ivan.Petrov"), AccountManager.get(context).getAccountsByType(AccountRow.ACCOUNT_TYPE).map { it.name })
        // This application announced its accounts back to the other one.
        assertEquals(listOf(ivan), OtherApplicationProvider.inserted.map { it.accountAction.uid }.distinct())

        // Delivers a DELETE action with no account row, as if it came from the mail package.
        ssoProvider.insertAccounts(
            listOf(SsoAccount(AccountAction(ivan, added + 30, AccountAction.AccountActionType.DELETE, 0), null)),
            MAIL,
        )

        // The account must be gone both from the retriever's result and from the system account
        // manager.
        assertNull(retriever.retrieve().findAccountByUid(ivan))
        assertEquals(emptyList<String>(), AccountManager.get(context).getAccountsByType(AccountRow.ACCOUNT_TYPE).map { it.name })
    }

    /** The library's provider in the other application, as this one's SSO client sees it. */
    class OtherApplicationProvider : ContentProvider() {
        override fun onCreate() = true

        /**
         * METHOD_GET_ACCOUNTS returns the preset accounts. Every other method is taken as this
         * application sending accounts, which are appended to inserted. Null extras count as an
         * empty bundle.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle = when (method) {
            SsoContentProviderClient.METHOD_GET_ACCOUNTS -> SsoAccount.listToBundle(accounts)
            else -> Bundle().also { inserted += SsoAccount.listFromBundle(extras ?: Bundle()) }
        }

        /**
         * Only call takes part in this exchange. The table operations return null or 0.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /**
             * Set by the test before the first read and shared by all instances.
             */
            var accounts: List<SsoAccount> = emptyList()
            val inserted = mutableListOf<SsoAccount>()
        }
    }

    private companion object {
        const val ANNOUNCEMENT = "com.yandex.passport.ACTION_SSO_ANNOUNCEMENT"
        const val MAIL = "com.example.mail"
        const val USER_INFO = """{"uid":1,"display_name":"Ivan","primary_alias_type":1}"""
    }
}
