package com.yandex.passport.internal.ui.social.gimap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.R
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.ui.base.BackStackEntry
import com.yandex.passport.internal.ui.base.FragmentStackActivity
import com.yandex.passport.internal.ui.domik.DomikResult
import org.json.JSONObject

/**
 * Login to a mailbox of another mail service over IMAP/SMTP, for the login properties it is
 * started with and, when one is chosen, the mail account to log in again. Its screens share
 * [GimapViewModel]: the IMAP server's settings first, then, when the backend needs them, the SMTP
 * server's ([onSetupFinished]). The account signed in is the result (as the sign-in form's); an
 * address a provider signs in itself ends with that provider named.
 */
class MailGIMAPActivity : FragmentStackActivity() {

    val loginProperties: LoginProperties?
        get() = intent?.extras?.takeIf { LoginProperties.hasLoginProperties(it) }?.let { LoginProperties.fromBundle(it) }

    val selectedAccount: MasterAccount?
        get() = intent?.extras?.let { MasterAccount.MasterAccountCompanion.fromBundleOrNull(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val properties = loginProperties
        if (properties == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        setContentView(FrameLayout(this).apply { id = R.id.container })
        val component = PassportDi.getPassportProcessGlobalComponent()
        val factory = viewModelFactory {
            initializer { GimapViewModel(properties.filter.environment, initialState(properties), component.getAccountsUpdater()) }
        }
        val viewModel = ViewModelProvider(this, factory)[GimapViewModel::class.java]
        viewModel.accountResult.observe(this) { account ->
            setResult(RESULT_OK, Intent().putExtras(DomikResult.create(account, null, LoginAction.PASSWORD).toBundle()))
            finish()
        }
        viewModel.providerResult.observe(this) { (login, handler) ->
            setResult(RESULT_PROVIDER, Intent().putExtra(EXTRA_LOGIN, login).putExtra(EXTRA_PROVIDER, handler.clientInfo.code))
            finish()
        }
        if (savedInstanceState == null) {
            navigate(BackStackEntry({ GimapServerPrefsFragment2.newInstance() }, GimapServerPrefsFragment2.TAG, true))
        }
    }

    /** The IMAP server is set up: the SMTP server's settings come next. */
    fun onSetupFinished() {
        navigate(BackStackEntry({ GimapServerPrefsFragment.newInstance() }, GimapServerPrefsFragment.TAG, true))
    }

    /** The settings the mail account signed in again kept, else a new login for the hinted address. */
    private fun initialState(properties: LoginProperties): EventType =
        selectedAccount?.stash?.get(StashCell.GIMAP_TRACK)?.let { EventType.fromJson(JSONObject(it)) }
            ?: EventType.fromString(properties.loginHint ?: selectedAccount?.primaryDisplayName)

    companion object {
        /** The result of an address that signs in through its provider's own sign-in. */
        const val RESULT_PROVIDER = RESULT_FIRST_USER
        const val EXTRA_LOGIN = "gimap-login"
        const val EXTRA_PROVIDER = "gimap-provider"

        fun createIntent(context: Context, loginProperties: LoginProperties, account: MasterAccount?): Intent =
            Intent(context, MailGIMAPActivity::class.java).apply {
                putExtras(loginProperties.toBundle())
                account?.let { putExtras(MasterAccount.MasterAccountCompanion.toBundle(it)) }
            }
    }
}
