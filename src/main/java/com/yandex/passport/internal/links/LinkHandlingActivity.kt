/*
 * Turns one link into one result for the caller. onCreate checks the path and builds
 * DeeplinkViewModel with the link, and each target the view model emits goes through open. open
 * picks the login screen, the accept dialog or the web card, and the login's result sends the same
 * target back into open with the signed-in account. askToAccept stores the account that the
 * dialog's accept and decline events later read, and the accept call runs on the io dispatcher
 * before the activity finishes.
 */
package com.yandex.passport.internal.links

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.api.EventType
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.authbytrack.acceptdialog.AcceptAuthDialogFragment
import com.yandex.passport.internal.ui.authbytrack.acceptdialog.AcceptDialogViewModel
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothActivity
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen of the library's links ([LinkPath], the manifest's VIEW filter on the library's
 * hosts): [DeeplinkViewModel], built from the process component with the link, turns the link into
 * its [DeeplinkTarget], which this screen ends. Another device's QR asks, for the current account
 * (none: the login first), whether to sign that device in ([AcceptAuthDialogFragment]); Accept hands
 * the link to the provider's AcceptAuthInTrack through the method dispatcher (RESULT_OK once
 * accepted), Decline cancels. The other targets open their page in the web card, and an address
 * the page finishes with opens in the browser. A link of another path is refused (RESULT_CANCELED).
 */
class LinkHandlingActivity : AppCompatActivity() {

    /**
     * These are set in onCreate only after the path check, so a refused link finishes before any
     * of them is set and before any observer is added.
     */
    private lateinit var component: PassportProcessGlobalComponent
    private lateinit var viewModel: DeeplinkViewModel
    /**
     * The incoming link, read again by trackId for its track_id and passed whole to
     * AcceptAuthInTrackMethod.
     */
    private lateinit var link: Uri

    /** The account the accept dialog asks about. */
    private var account: MasterAccount? = null

    /**
     * One instance serves both updateLoginProperties and the login launch, with PRODUCTION as the
     * primary environment.
     */
    private val loginProperties = LoginProperties(filter = AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build())

    /**
     * Runs after the login screen returns; only a LoggedIn event counts, and the target is the one
     * the view model last emitted.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val loggedIn = EventType.fromActivityResult(result.resultCode, result.data) as? EventType.LoggedIn
        // The new uid is looked up in a fresh read of the stored accounts; no LoggedIn event or no
        // matching account gives null.
        val signedIn = loggedIn?.let { component.accountsRetriever.retrieve().findAccountByUid(Uid.from2(it.uid)) }
        val target = viewModel.eventLiveData.value
        // A missing account or a missing target cancels; otherwise open runs again, this time with
        // the signed-in account.
        if (signedIn == null || target == null) return@registerForActivityResult finishWith(RESULT_CANCELED)
        open(target, signedIn)
    }

    /**
     * The web card's result code and data go to this activity's caller unchanged, whatever the
     * event was.
     */
    private val webCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val event = EventType.fromActivityResult(result.resultCode, result.data)
        // An OpenUrl event also opens its url in the browser before this activity ends.
        if (event is EventType.OpenUrl) viewModel.openBrowser(this, event.url)
        setResult(result.resultCode, result.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent?.data
        // A missing link, or a path equal to no LinkPath entry, cancels at once, so nothing below
        // runs.
        if (data == null || LinkPath.values().none { it.path == data.path }) return finishWith(RESULT_CANCELED)
        link = data
        component = PassportDi.getPassportProcessGlobalComponent()
        // The factory hands the link to DeeplinkViewModel; the provider reuses an existing view
        // model after recreation, so the factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer {
                DeeplinkViewModel(
                    component.currentAccountManager,
                    component.accountsRetriever,
                    component.linkHandlingReporter,
                    data,
                    component.autoLoginUseCase,
                    component.preferenceStorage,
                    component.flagRepository,
                    component.commonParamsProvider,
                    component.accountFilterRepository,
                )
            }
        })[DeeplinkViewModel::class.java]
        // The dialog's accept and decline events arrive through AcceptDialogViewModel and lead to
        // accept and decline.
        val acceptDialog = ViewModelProvider(this)[AcceptDialogViewModel::class.java]
        acceptDialog.acceptEvent.observe(this) { accept() }
        acceptDialog.declineEvent.observe(this) { decline() }
        // Each target goes to open with the account it carries; a null account leads to the login
        // first.
        viewModel.eventLiveData.observe(this) { target -> open(target, target.account) }
        // This runs only on first creation, so a recreated activity does not send the login
        // properties again.
        if (savedInstanceState == null) viewModel.updateLoginProperties(loginProperties)
    }

    /** Ends [target] for [account]; a target that needs an account and has none gets the login first. */
    private fun open(target: DeeplinkTarget, account: MasterAccount?) {
        // Only the slider target may go on without an account, and this check is what the
        // account!! in the other branches relies on.
        if (account == null && target !is DeeplinkTarget.QrWithoutQrSliderTarget) {
            loginLauncher.launch(GlobalRouterActivity.createIntent(this, loginProperties))
            return
        }
        when (target) {
            is DeeplinkTarget.AuthQrTarget -> askToAccept(account!!)
            is DeeplinkTarget.QrWithoutQrTarget -> openWebCard(SlothVariant.AuthQrWithoutQr(target.uri.toString(), account!!.uid), account)
            is DeeplinkTarget.QrWithoutQrSliderTarget -> openWebCard(SlothVariant.AuthQrWithoutQrSlider(account?.uid, target.browserName.orEmpty()), account)
            is DeeplinkTarget.PayUrlTarget -> openWebCard(SlothVariant.PayUrl(target.payUri.toString(), account!!.uid, target.paySessionId), account)
        }
    }

    private fun askToAccept(account: MasterAccount) {
        // The account is kept for accept and decline, which run later from the dialog's events.
        this.account = account
        component.authByTrackReporter.reportStarted(trackId(account))
        // The dialog names the account by its public name, or by its name when it has no public
        // name.
        AcceptAuthDialogFragment.newInstance(account.publicName ?: account.name).show(supportFragmentManager, AcceptAuthDialogFragment.dialogTag)
    }

    private fun accept() {
        // If askToAccept has not stored an account, the accept event does nothing.
        val account = account ?: return
        val method = ApiMethod.AcceptAuthInTrackMethod(account.uid, link)
        lifecycleScope.launch {
            // The dispatcher performs the call on the io dispatcher, and parseResponse turns the
            // raw answer into a Result.
            val accepted = withContext(component.coroutineDispatchers.io) { method.parseResponse(component.methodPerformDispatcher.perform(method)) }
            accepted.onSuccess { component.authByTrackReporter.reportSuccess(trackId(account)) }
                .onFailure { component.authByTrackReporter.reportFailure(trackId(account), ErrorMapper().exceptionToErrorCode(it)) }
            // RESULT_OK is returned only for a success holding true; for example, a success
            // holding false, or any failure, gives RESULT_CANCELED.
            finishWith(if (accepted.getOrNull() == true) RESULT_OK else RESULT_CANCELED)
        }
    }

    private fun decline() {
        // Cancellation is reported only when an account was asked about.
        account?.let { component.authByTrackReporter.reportCancelled(trackId(it)) }
        finishWith(RESULT_CANCELED)
    }

    /**
     * A link with no track_id query parameter yields an empty track id.
     */
    private fun trackId(account: MasterAccount) = TrackId(link.getQueryParameter("track_id").orEmpty(), account.uid.environment, account.displayName)

    private fun openWebCard(variant: SlothVariant, account: MasterAccount?) {
        // Only the slider target reaches here without an account, and then PRODUCTION is used.
        val environment = account?.uid?.environment ?: Environment.PRODUCTION
        val params = SlothParams(variant, environment.toCommonEnvironment(), AuthProperties(true))
        webCardLauncher.launch(Intent(this, WebCardSlothActivity::class.java).putExtras(params.toBundle()))
    }

    private fun finishWith(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}
