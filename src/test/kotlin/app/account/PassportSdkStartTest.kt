package app.account

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.EventType
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportLinkage
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.ProfileSource
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.time.Duration
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.PassportExceptionHandler
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.auth.AuthenticatorService
import com.yandex.passport.internal.core.sync.SyncService
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.DaggerPassportProcessGlobalComponent
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.link_auth.QrLink
import com.yandex.passport.internal.links.LinkHandlingActivity
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.ToStandIn
import com.yandex.passport.internal.awaitMain
import com.yandex.passport.internal.list
import com.yandex.passport.internal.webView
import com.yandex.passport.internal.onBinderThread
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.social.VkNativeSocialAuthActivity
import com.yandex.passport.internal.sso.AccountAction
import com.yandex.passport.internal.sso.SsoAccount
import com.yandex.passport.internal.sso.SsoApplicationsResolver
import com.yandex.passport.internal.sso.SsoContentProviderClient
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.ui.authbytrack.acceptdialog.AcceptAuthDialogFragment
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsFragment
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.sloth.SlothFixture
import com.yandex.passport.internal.ui.webview.WebViewActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import standin.passportbackend.PassportBackendServer

/**
 * The library's start. PassportSdk's first client configures the library, which
 * builds its process graph (DaggerPassportProcessGlobalComponent) and hands it to PassportDi; the
 * client then reaches, through the library's provider and that graph, an account the library stored.
 * Through that graph: the app's login through the router and the bouncer, and the
 * client's token and log-out at the backend (its stand-in); the bouncer's fallback, the
 * native form; the system's sync adapter.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the library is configured once in a process, and here the test's start is that once.
@Config(application = Application::class, instrumentedPackages = ["passport.start"])
class PassportSdkStartTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theClientReachesAnAccountTheLibraryStored() {
        val client = start()
        val component = PassportDi.getPassportProcessGlobalComponent()
        store(4242L, "Ann", "mt-4242")

        val listed = onBinderThread { runBlocking { client.getAccounts(AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build()) } }.getOrThrow()
        val read = onBinderThread { runBlocking { client.getAccount(PassportUid.Factory.from(Environment.PRODUCTION, 4242L)) } }.getOrThrow()

        assertTrue(component.javaClass.name, component.javaClass.name.startsWith(DaggerPassportProcessGlobalComponent::class.java.name))
        // The library's start installed its crash reporter.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is PassportExceptionHandler)
        assertEquals(listOf(4242L), listed.map { it.uid.value })
        assertEquals("Ann", read.displayName)
    }

    /** The app's login contract opens the router, which hands the login to the bouncer; picking the stored account answers LoggedIn with its uid. */
    @Test
    fun theAppsLoginGoesThroughTheRouterToTheBouncerAndAnswersThePickedAccount() {
        val client = start()
        val component = PassportDi.getPassportProcessGlobalComponent()
        store(4242L, "Ann", "mt-4242")
        val clientId = component.properties.getClientCredentials(Environment.PRODUCTION).clientId
        component.databaseHelper.saveClientToken(Uid.create(Environment.PRODUCTION, 4242L), ClientToken("ct-4242", clientId))
        val login = PassportParams.createLoginProperties(offerBind = true)
        val admitted = onBinderThread { runBlocking { client.getAccounts((login as LoginProperties).filter) } }.getOrThrow()
        assertEquals(listOf(4242L), admitted.map { it.uid.value })

        val contract = client.getContracts().createLoginContract()
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, contract.createIntent(context, login)).create().get()
        // While it routes, the router shows the login's progress.
        assertEquals(1, router.findViewById<ViewGroup>(android.R.id.content).childCount)
        shadowOf(Looper.getMainLooper()).idle()
        val routed = shadowOf(router).nextStartedActivity
        assertEquals(BouncerActivity::class.java.name, routed.component?.className)
        val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, routed).setup().get()
        val root = bouncer.findViewById<ViewGroup>(android.R.id.content)
        // The chooser lists the accounts its filter admits, then its "add account" row.
        awaitMain("the chooser's rows") { (root.list()?.childCount == admitted.size + 1).takeIf { it } }
        root.list()!!.getChildAt(0).performClick()
        awaitMain("the login's result") { bouncer.isFinishing.takeIf { it } }

        val result = contract.parseResult(shadowOf(bouncer).resultCode, shadowOf(bouncer).resultIntent)
        assertEquals(4242L, (result as EventType.LoggedIn).uid.value)
    }

    /** Auto-login signs in the stored account with a good token, skipping one whose auto-login was turned off. */
    @Test
    fun autoLoginSignsInTheGoodAccountAndSkipsOneTurnedOff() = withBackend { server ->
        val (ann, bob) = listOf("ann", "bob").map { server.addAccount(it).also { account -> store(account.uid, account.login, account.masterToken) } }
        // Ann, stored first, is tried first.
        call(ApiMethod.SetAutoLoginDisabledMethod(uid(ann), true))

        val signedIn = call(ApiMethod.TryAutoLoginMethod(AutoLoginProperties(AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build())))

        assertEquals(bob.uid, (signedIn as PassportAccountImpl).uid.value)
    }

    /** GetLinkageState answers the backend's linkage of two stored accounts. */
    @Test
    fun theLinkageStateOfTwoStoredAccountsIsTheBackends() = withBackend { server ->
        val (ann, bob) = listOf("ann", "bob").map { server.addAccount(it).also { account -> store(account.uid, account.login, account.masterToken) } }
        val linkage = ApiMethod.GetLinkageStateMethod(uid(ann), uid(bob))
        assertEquals(PassportLinkage.State.ALLOWED, (call(linkage) as PassportLinkage).state)

        server.denyLinkage(ann.uid)

        assertEquals(PassportLinkage.State.DENIED, (call(linkage) as PassportLinkage).state)
    }

    /** A trusted application installed here reads our accounts (one removed and signed in again among them) through the provider and inserts its own. */
    @Test
    fun aTrustedApplicationReadsOurAccountsAndInsertsItsOwnThroughTheProvider() = withBackend {
        store(4_353L, "Cid", "mt-4353")
        call(ApiMethod.RemoveAccountMethod(Uid.create(Environment.PRODUCTION, 4_353L)))
        store(4_353L, "Cid", "mt-4353")
        val provider = Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(context.packageName)).get()
        shadowOf(provider).setCallingPackage(installTrusted("com.example.mail"))
        val dan = Uid.create(Environment.PRODUCTION, 4_354L)
        val theirs = SsoAccount(
            AccountAction(dan, (System.currentTimeMillis() / 1000).toInt(), AccountAction.AccountActionType.ADD, 0),
            AccountRow("Dan", "mt-4354", dan.toSerialized(), """{"uid":4354,"display_name":"Dan","primary_alias_type":1}""", null, null, null, null, null),
        )
        val uri = MethodRequestDispatcher.providerUri(context.packageName)

        val ours = onBinderThread { SsoAccount.listFromBundle(context.contentResolver.call(uri, SsoContentProviderClient.METHOD_GET_ACCOUNTS, null, Bundle())!!) }
        onBinderThread { context.contentResolver.call(uri, SsoContentProviderClient.METHOD_INSERT_ACCOUNTS, null, SsoAccount.listToBundle(listOf(theirs))) }

        assertEquals(listOf("Cid" to AccountAction.AccountActionType.ADD), ours.filter { it.accountAction.uid.value == 4_353L }.map { it.accountRow?.name to it.accountAction.lastAction })
        assertEquals("Dan", PassportDi.getPassportProcessGlobalComponent().accountsRetriever.retrieve().findAccountByUid(dan)?.name)
    }

    /**
     * At the backend stand-in: a device code signs in the account that confirmed it,
     * an account's person profile is its, and a QR sign-in's poll waits until an account accepts it,
     * then the QR device signs in as that account.
     */
    @Test
    fun theDeviceCodePersonProfileAndQrPollAreAnsweredByTheBackend() = withBackend { server ->
        val ann = server.addAccount("ann").also { store(it.uid, "Ann", it.masterToken) }
        val code = call(ApiMethod.GetDeviceCodeMethod(Environment.PRODUCTION, "tv", false)) as DeviceCode
        server.confirmDeviceCode(code.deviceCode, server.addAccount("eve"))
        val eve = call(ApiMethod.AuthorizeByDeviceCodeMethod(Environment.PRODUCTION, code.deviceCode)) as PassportAccountImpl
        assertEquals("eve", eve.displayName)

        assertEquals("ann", (call(ApiMethod.GetPersonProfileMethod(uid(ann), false)) as PersonProfile).displayName)

        val link = call(ApiMethod.GetQrLinkMethod(Environment.PRODUCTION)) as QrLink
        val poll = ApiMethod.GetTrackFromMagicMethod(Environment.PRODUCTION, link.trackId, link.secret)
        assertEquals(GetTrackFromMagicRequest.State.Waiting, (call(poll) as GetTrackFromMagicRequest.Result).state)
        call(ApiMethod.AcceptAuthInTrackMethod(uid(ann), Uri.parse(link.qrUrl)))
        assertEquals(GetTrackFromMagicRequest.Result(GetTrackFromMagicRequest.State.Success, link.trackId), call(poll))
        val signedIn = call(ApiMethod.AuthByQrLinkMethod(Environment.PRODUCTION, link.trackId, GetTrackFromMagicRequest.State.Success))
        assertEquals(ann.uid, (signedIn as PassportAccountImpl).uid.value)
    }

    /**
     * Device B's QR link opened on device A, signed in as alice, opens the library's link
     * screen, whose dialog asks to sign B in as alice: Decline leaves B waiting, Accept signs B in as
     * alice with a token of its own, which stays good once A signs out; a link of another path is refused. B's link is the
     * backend's qr_url as it is, which the system resolves to that screen.
     */
    @Test
    fun aQrLinkOpenedOnASignedInDeviceAsksToSignTheOtherDeviceIn() = withBackend { server ->
        val alice = server.addAccount("alice").also { store(it.uid, "alice", it.masterToken) }
        call(ApiMethod.SetCurrentAccountMethod(uid(alice)))
        val (declined, accepted) = List(2) { call(ApiMethod.GetQrLinkMethod(Environment.PRODUCTION)) as QrLink }

        assertEquals(Activity.RESULT_CANCELED, openLink(declined.qrUrl, R.id.button_cancel))
        assertEquals(GetTrackFromMagicRequest.State.Waiting, poll(declined).state)
        assertEquals(Activity.RESULT_OK, openLink(accepted.qrUrl, R.id.button_accept))
        assertEquals(GetTrackFromMagicRequest.State.Success, poll(accepted).state)
        val onB = call(ApiMethod.AuthByQrLinkMethod(Environment.PRODUCTION, accepted.trackId, GetTrackFromMagicRequest.State.Success)) as PassportAccountImpl
        assertEquals(alice.uid, onB.uid.value)

        server.revoke(alice.masterToken) // A signs out: its library revokes A's master token
        val credentials = PassportDi.getPassportProcessGlobalComponent().properties.getClientCredentials(Environment.PRODUCTION)
        assertEquals("c-${alice.uid}-${credentials.clientId}", (call(ApiMethod.GetTokenMethod(uid(alice), credentials)) as ClientToken).value)

        val other = accepted.qrUrl.replace("/am/push/qrsecure", "/am/push/other")
        assertEquals(Activity.RESULT_CANCELED, openLink(other, null))
        assertEquals(listOf(LinkHandlingActivity::class.java.name), context.packageManager.queryIntentActivities(view(accepted.qrUrl), 0).map { it.activityInfo.name })
        assertEquals(0, context.packageManager.queryIntentActivities(view(other), 0).size)
    }

    /** [link] as the system opens it: a browsable view. */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

    /**
     * Device A opens [link] in the library's link screen and, where it asks, answers its dialog with [button]: the screen's
     * result. A link it asks about (B's QR) is the one the package manager resolves to that screen, as the system opens it.
     */
    private fun openLink(link: String, button: Int?): Int {
        if (button != null) assertEquals(LinkHandlingActivity::class.java.name, view(link).resolveActivity(context.packageManager)?.className)
        val screen = Robolectric.buildActivity(LinkHandlingActivity::class.java, view(link)).setup().get()
        if (button != null) {
            val dialog = awaitMain("the accept dialog") { screen.supportFragmentManager.findFragmentByTag(AcceptAuthDialogFragment.dialogTag)?.view }
            assertEquals("Sign in to alice?", dialog.findViewById<TextView>(R.id.qr_primary_text).text.toString())
            dialog.findViewById<Button>(button).performClick()
        }
        awaitMain("the link's end") { screen.isFinishing.takeIf { it } }
        return shadowOf(screen).resultCode
    }

    private fun poll(link: QrLink) = call(ApiMethod.GetTrackFromMagicMethod(Environment.PRODUCTION, link.trackId, link.secret)) as GetTrackFromMagicRequest.Result

    /** An account signed in again under a changed name is stored once, under the new name. */
    @Test
    fun anAccountSignedInAgainUnderAnotherNameIsListedOnceWithIt() = withBackend { server ->
        val bob = server.addAccount("bob")
        store(bob.uid, "Bob", bob.masterToken)
        store(bob.uid, "bob", bob.masterToken)

        val listed = call(ApiMethod.GetAccountsListMethod(AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build())) as List<*>

        assertEquals(listOf(bob.uid to "bob"), listed.map { (it as PassportAccountImpl).uid.value to it.login })
    }

    /**
     * The client's token for a stored account comes from the backend; the client's log-out
     * drops the account's tokens from the graph's store (the account stays on the device, as the
     * library's logout leaves it).
     */
    @Test
    fun theClientGetsTheBackendsTokenAndItsLogoutDropsIt() {
        PassportBackendServer.start().use { server ->
            standIn = server
            val client = start()
            val component = PassportDi.getPassportProcessGlobalComponent()
            val bob = server.addAccount("bob")
            store(bob.uid, "Bob", bob.masterToken)
            val uid = Uid.create(Environment.PRODUCTION, bob.uid)
            val clientId = component.properties.getClientCredentials(Environment.PRODUCTION).clientId
            try {
                val token = onBinderThread { runBlocking { client.getToken(uid) } }.getOrThrow()
                assertEquals("c-${bob.uid}-$clientId", token.value)
                assertEquals(token, component.databaseHelper.getClientToken(uid, clientId))

                onBinderThread { runBlocking { client.logout(uid) } }.getOrThrow()
                assertNull(component.databaseHelper.getClientToken(uid, clientId))
            } finally {
                // The sandbox's graph keeps its accounts for the tests after this one: the library removes Bob.
                onBinderThread { component.methodPerformDispatcher.perform(ApiMethod.RemoveAccountMethod(uid)) }
                standIn = null
            }
        }
    }

    /**
     * The system finds the library's sync adapter through the manifest's sync service, for
     * the authority and the account type the library syncs under, and binds the graph's adapter.
     */
    @Test
    fun theSystemBindsTheGraphsSyncAdapterThroughTheManifest() {
        start()
        val intent = Intent("android.content.SyncAdapter").setPackage(context.packageName)
        val service = context.packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA).single().serviceInfo
        val xml = context.resources.getXml(service.metaData.getInt("android.content.SyncAdapter"))
        while (xml.eventType != XmlPullParser.START_TAG) xml.next()
        assertEquals(R.string.passport_sync_adapter_content_authority, xml.getAttributeResourceValue(ANDROID, "contentAuthority", 0))
        assertEquals(AccountRow.ACCOUNT_TYPE, xml.getAttributeValue(ANDROID, "accountType"))

        assertEquals(SyncService::class.java.name, service.name)
        val binder = Robolectric.buildService(SyncService::class.java, intent).create().get().onBind(intent)
        assertSame(PassportDi.getPassportProcessGlobalComponent().syncAdapter.syncAdapterBinder, binder)
    }

    /**
     * A login the router sends to the web QR sign-in (web view allowed, the mail screen present) opens the
     * smart TV page; its close address with the account's session signs the account in, which answers the login.
     */
    @Test
    fun theRoutersQrRouteSignsInAtTheSmartTvPage() = withStandIn { server, client ->
        val ann = server.addAccount("ann")
        val contract = client.getContracts().createLoginContract()
        val login = LoginProperties(anyAccount, isAuthInWebViewAllowed = true)
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, contract.createIntent(context, login)).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val qr = Robolectric.buildActivity(GlobalRouterActivity::class.java, shadowOf(router).nextStartedActivity).create().get()
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(qr).nextStartedActivity).setup().get()
        val webView = page.findViewById<WebView>(R.id.webview)
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("/auth/smarttv", loaded.path)

        val close = loaded.getQueryParameter("retpath")!!
        CookieManager.getInstance().setCookie(close, server.sessionCookie(ann))
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, close)
        awaitMain("the QR sign-in") { page.isFinishing.takeIf { it } }

        assertEquals(ann.uid, (contract.parseResult(shadowOf(page).resultCode, shadowOf(page).resultIntent) as EventType.LoggedIn).uid.value)
    }

    /** The chooser's rows show the account's name on their first line: its display name, or the first and last name. */
    @Test
    fun theChoosersRowsShowTheAccountsNames() = withStandIn { _, client ->
        store(4242L, "Ann", "mt-4242")
        store(4343L, "", "mt-4343", ""","firstname":"Lena","lastname":"Ivanova","native_default_email":"lena@example.org"""")

        val (bouncer, _) = openBouncer(client.getContracts().createLoginContract(), LoginProperties.Builder().setFilter(anyAccount).build())
        val root = bouncer.findViewById<ViewGroup>(android.R.id.content)
        awaitMain("the chooser's rows") { (root.list()?.childCount == 3).takeIf { it } }

        val titles = (0..1).map { root.list()!!.getChildAt(it).findViewById<TextView>(R.id.passport_roundabout_account_title).text.toString() }
        assertEquals(setOf("Ann", "Lena Ivanova"), titles.toSet())
    }

    /**
     * A login naming a stored account goes through the bouncer to its fallback, the native
     * form, on the relogin screen: it has the code sent to the account's phone, the SMS sign-in
     * signs the account in, and the form's account is the login's result.
     */
    @Test
    fun aLoginNamingItsAccountSignsInAgainThroughTheReloginScreen() = withStandIn { server, client ->
        val alice = server.addAccount("alice")
        server.addPhone("alice", "+70001234567")
        store(alice.uid, "alice", alice.masterToken)
        val contract = client.getContracts().createLoginContract()
        val login = LoginProperties.Builder().setFilter(anyAccount).selectAccount(Uid.create(Environment.PRODUCTION, alice.uid)).build()

        val (bouncer, formIntent) = openBouncer(contract, login)
        val form = Robolectric.buildActivity(DomikActivity::class.java, formIntent!!).setup().get()
        awaitMain("the SMS sign-in") { (form.supportFragmentManager.findFragmentById(android.R.id.content) is AuthBySmsFragment).takeIf { it } }
        val screen = form.supportFragmentManager.findFragmentById(android.R.id.content)!!
        @Suppress("DEPRECATION")
        val track = screen.requireArguments().getParcelable<AuthTrack>(DomikTrack.KEY_TRACK)!!
        assertEquals("alice", track.login)
        screen.requireView().findViewById<EditText>(R.id.edit_sms_code).setText(server.sentPhoneCode(track.trackId!!))
        screen.requireView().findViewById<Button>(R.id.button_next).performClick()

        val signedIn = formResult(form)
        assertEquals("alice" to alice.uid, signedIn.login to signedIn.uid.value)
        assertEquals(signedIn.uid.value, (answer(contract, bouncer, formIntent, form) as EventType.LoggedIn).uid.value)
    }

    /**
     * A login naming VK, with the VK app installed, opens the form on the VK app's
     * sign-in (VkNativeSocialAuthActivity); the backend signs in the account of the token the app
     * gives, and the login answers it.
     */
    @Test
    fun aVkLoginSignsInThroughTheVkApp() = withStandIn { server, client ->
        server.addSocialToken("vkontakte", "vk-token", "vk.user")
        val vkApp = ComponentName("com.vkontakte.android", "com.vkontakte.android.AuthActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(vkApp)
        shadowOf(context.packageManager).addIntentFilterForActivity(vkApp, IntentFilter("com.vkontakte.android.action.SDK_AUTH"))
        val contract = client.getContracts().createLoginContract()
        val login = LoginProperties.Builder().setFilter(anyAccount).setSocialConfiguration(PassportSocialConfiguration.SOCIAL_VKONTAKTE).build()

        val (bouncer, formIntent) = openBouncer(contract, login)
        val form = Robolectric.buildActivity(DomikActivity::class.java, formIntent!!).setup().get()
        val native = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(VkNativeSocialAuthActivity::class.java.name, native.component?.className)
        val vk = Robolectric.buildActivity(VkNativeSocialAuthActivity::class.java, native).setup().get()
        shadowOf(vk).receiveResult(shadowOf(vk).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("access_token", "vk-token"))
        shadowOf(form).receiveResult(native, shadowOf(vk).resultCode, shadowOf(vk).resultIntent)

        val signedIn = formResult(form)
        assertEquals("vk.user", signedIn.login)
        assertEquals(signedIn.uid.value, (answer(contract, bouncer, formIntent, form) as EventType.LoggedIn).uid.value)
    }

    /**
     * A login naming Rambler's mail (a network that signs in by password) opens the form on its e-mail and
     * password screen; a wrong password shows the error and signs nothing in, the right one signs the mailbox's
     * account in at the backend, and the login answers it.
     */
    @Test
    fun aRamblerLoginSignsInWithTheMailboxsPassword() = withStandIn { server, client ->
        server.addMailbox("alice@rambler.example", "secret")
        val contract = client.getContracts().createLoginContract()
        val login = LoginProperties.Builder().setFilter(anyAccount).setSocialConfiguration(PassportSocialConfiguration.MAILISH_RAMBLER).build()

        val (bouncer, formIntent) = openBouncer(contract, login)
        val form = Robolectric.buildActivity(DomikActivity::class.java, formIntent!!).setup().get()
        val screen = form.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView()
        val error = screen.findViewById<TextView>(R.id.text_error)
        fun signIn(password: String) {
            screen.findViewById<EditText>(R.id.edit_email).setText("alice@rambler.example")
            screen.findViewById<EditText>(R.id.edit_password).setText(password)
            screen.findViewById<Button>(R.id.button_next).performClick()
        }

        signIn("wrong")
        awaitMain("the error") { (error.visibility == View.VISIBLE).takeIf { it } }
        assertEquals(context.getString(R.string.passport_gimap_err_bad_password), error.text.toString())
        assertTrue(PassportDi.getPassportProcessGlobalComponent().accountsRetriever.retrieve().getAllAccounts().isEmpty())

        signIn("secret")
        val signedIn = formResult(form)
        assertEquals("alice@rambler.example", signedIn.primaryDisplayName)
        assertEquals(signedIn.uid.value, (answer(contract, bouncer, formIntent, form) as EventType.LoggedIn).uid.value)
    }

    /**
     * The system's account settings reach the library's authenticator through the manifest's service.
     * "Add account" answers the router's login for the system action, whose web sign-in stores the account;
     * removing that account there revokes its master token at the backend and the library no longer lists it.
     */
    @Test
    fun theSystemsAccountSettingsAddAndRemoveThroughTheAuthenticator() = withStandIn { server, client ->
        val intent = Intent("android.accounts.AccountAuthenticator").setPackage(context.packageName)
        val service = context.packageManager.queryIntentServices(intent, 0).single().serviceInfo
        assertEquals(AuthenticatorService::class.java.name, service.name)
        shadowOf(context as Application).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val authenticator = IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(AuthenticatorService::class.java, intent).create().get().onBind(intent))
        val answers = LinkedBlockingQueue<Bundle>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answers.add(value) }
            override fun onRequestContinued() = Unit
            override fun onError(errorCode: Int, errorMessage: String?) { answers.add(Bundle().apply { putInt("error", errorCode) }) }
        }

        onBinderThread { authenticator.addAccount(response, AccountRow.ACCOUNT_TYPE, null, null, Bundle()) }
        @Suppress("DEPRECATION")
        val login = answers.poll(30, TimeUnit.SECONDS)!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, login).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        val ann = server.addAccount("ann")
        val page = awaitMain("the sign-in page") { bouncer.findViewById<ViewGroup>(android.R.id.content).webView() }
        SlothFixture.finishOnPage(page, server, server.sessionCookie(ann))
        awaitMain("the login's result") { bouncer.isFinishing.takeIf { it } }
        val stored = PassportDi.getPassportProcessGlobalComponent().accountsRetriever.retrieve().masterAccounts.single()
        assertEquals(ann.uid, stored.uid.value)

        onBinderThread { authenticator.getAccountRemovalAllowed(response, stored.account) }
        assertTrue(answers.poll(30, TimeUnit.SECONDS)!!.getBoolean(AccountManager.KEY_BOOLEAN_RESULT))
        assertTrue(server.received.any { it.path == "/1/revoke_token" && stored.masterToken.value in it.form.values })
        assertTrue(PassportDi.getPassportProcessGlobalComponent().accountsRetriever.retrieve().masterAccounts.isEmpty())
    }

    /** The app's login contract through the router to the bouncer: the bouncer, and the native form it opens as its fallback, if it does. */
    private fun openBouncer(contract: ActivityResultContract<ProfileSource, EventType>, login: LoginProperties): Pair<BouncerActivity, Intent?> {
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, contract.createIntent(context, login)).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        if (login.uid == null && login.socialConfiguration == null) return bouncer to null
        val form = awaitMain("the form") { shadowOf(bouncer).nextStartedActivityForResult?.intent }
        assertEquals(DomikActivity::class.java.name, form.component?.className)
        return bouncer to form
    }

    /** The account the form answers with, once it does. */
    private fun formResult(form: DomikActivity): MasterAccount {
        awaitMain("the form's result") { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        return DomikResult.fromBundle(shadowOf(form).resultIntent.extras!!).masterAccount
    }

    /** The bouncer given the form's answer: the login's result. */
    private fun answer(contract: ActivityResultContract<ProfileSource, EventType>, bouncer: BouncerActivity, formIntent: Intent, form: DomikActivity): EventType {
        shadowOf(bouncer).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        awaitMain("the login's result") { bouncer.isFinishing.takeIf { it } }
        return contract.parseResult(shadowOf(bouncer).resultCode, shadowOf(bouncer).resultIntent)
    }

    /**
     * Runs [test] with the backend stand-in behind the graph and the app's client; the graph's accounts, which this
     * sandbox keeps for the tests after, are removed before and after.
     */
    private fun withStandIn(test: (PassportBackendServer, PassportApi) -> Unit) = PassportBackendServer.start().use { server ->
        standIn = server
        try {
            val client = start()
            dropAccounts()
            test(server, client)
        } finally {
            dropAccounts()
            standIn = null
        }
    }

    private fun dropAccounts() {
        val component = PassportDi.getPassportProcessGlobalComponent()
        component.accountsRetriever.retrieve().getAllAccounts().filterNotNull().forEach {
            onBinderThread { component.methodPerformDispatcher.perform(ApiMethod.RemoveAccountMethod(it.uid)) }
        }
    }

    /**
     * The app's client, the library started (once in this sandbox) and its provider registered.
     * At the start, before the graph builds its HTTP client, the properties' builder is pointed at
     * the backend stand-in.
     */
    private fun start(): PassportApi {
        val starting = Passport.isNotInitialised()
        val client = PassportSdk.getClient(context)
        if (starting) Passport.properties!!.okHttpBuilder.addInterceptor(ToStandIn { standIn })
        Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(context.packageName))
        return client
    }

    private fun store(uid: Long, name: String, masterToken: String, moreInfo: String = "") {
        val userInfo = UserInfo.fromBody("""{"uid":$uid,"display_name":"$name","primary_alias_type":1$moreInfo}""", Duration(0))
        PassportDi.getPassportProcessGlobalComponent().accountsSaver.save(
            ModernAccount.create(Environment.PRODUCTION, MasterToken.fromString(masterToken), userInfo, Stash.create(), null),
            AnalyticsEvents.Event("start.test"),
        )
    }

    /**
     * Runs [block] with the backend stand-in answering the graph, on the accounts it stores: the sandbox's graph
     * keeps the accounts of the tests before, so they are removed first, and its own after.
     */
    private fun withBackend(block: (PassportBackendServer) -> Unit) = PassportBackendServer.start().use { server ->
        standIn = server
        start()
        val removeAll = {
            val component = PassportDi.getPassportProcessGlobalComponent()
            component.accountsRetriever.retrieve().masterAccounts.forEach { call(ApiMethod.RemoveAccountMethod(it.uid)) }
        }
        try {
            removeAll()
            block(server)
        } finally {
            removeAll()
            standIn = null
        }
    }

    /** [method] sent through the library's provider as the host's client sends it, on a binder thread. */
    private fun call(method: ApiMethod): Any? = onBinderThread { MethodRequestDispatcher(context).execute(method) }.getOrThrow()

    private fun uid(account: PassportBackendServer.Account) = Uid.create(Environment.PRODUCTION, account.uid)

    /** [packageName] installed here, signed with the certificate the library trusts for SSO. */
    private fun installTrusted(packageName: String): String {
        val certificate = SsoApplicationsResolver.decodeCertificate(context.getString(R.string.passport_sso_trusted_certificate))
        shadowOf(context.packageManager).installPackage(PackageInfo().also {
            it.packageName = packageName
            it.signatures = arrayOf(Signature(certificate.encoded))
            it.applicationInfo = ApplicationInfo().also { info -> info.packageName = packageName }
        })
        return packageName
    }

    private companion object {
        @Volatile
        var standIn: PassportBackendServer? = null

        const val ANDROID = "http://schemas.android.com/apk/res/android"
        val anyAccount: AccountsFilter = AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build()
    }
}
