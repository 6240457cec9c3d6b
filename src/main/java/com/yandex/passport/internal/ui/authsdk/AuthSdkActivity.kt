package com.yandex.passport.internal.ui.authsdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkResult
import com.yandex.passport.internal.ui.sloth.authsdk.toResult

/**
 * The screen another application opens to get an OAuth token of the user's account (the
 * `com.yandex.auth.*` extras name its client id and scopes). Its [AuthSdkViewModel] picks the
 * account, asks the backend for the consent and, once the user allows the scopes, the token; the
 * screen answers the caller with it (the keys `AuthSdkResult` reads back), or cancels.
 */
class AuthSdkActivity : AppCompatActivity() {

    private lateinit var viewModel: AuthSdkViewModel

    private lateinit var accountView: TextView
    private lateinit var messageView: TextView
    private lateinit var acceptButton: Button
    private lateinit var otherAccountButton: Button

    private val callbacks = object : AuthSdkCallbacks {
        override fun showAccountChooser() = viewModel.launchRouter(true)

        override fun selectAccount(account: MasterAccount?) {
            accountView.text = account?.primaryDisplayName.orEmpty()
        }

        override fun showAuthorized(response: AuthResponse, account: MasterAccount) {
            val scopes = (response.grantedScopes + response.requestedScopes)
                .flatMap { group -> group.items.map { it.title } }
            messageView.text = (listOfNotNull(response.title) + scopes).joinToString("\n")
            acceptButton.visibility = View.VISIBLE
        }

        override fun showError(error: DomikError, account: MasterAccount?) {
            messageView.text = error.errorCode
            acceptButton.visibility = View.GONE
        }

        override fun showResult(result: AuthSdkGrant) {
            val token = result.result
            val outcome = AuthSdkResult.SuccessResult(token.name, token.token, token.timestamp).toResult()
            setResult(outcome.resultCode, outcome.data)
            finish()
        }

        override fun finish() = this@AuthSdkActivity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val properties = try {
            AuthSdkProperties.fromCallingActivity(intent.extras ?: Bundle(), this)
        } catch (e: IllegalStateException) {
            finish()
            return
        }
        val component = PassportDi.getPassportProcessGlobalComponent()
        val factory = viewModelFactory {
            initializer {
                AuthSdkViewModel(
                    component.eventReporter,
                    component.accountsRetriever,
                    component.accountsUpdater,
                    component.clientChooser,
                    application,
                    properties,
                    null,
                    component.suggestedLanguageUseCase,
                    savedInstanceState,
                )
            }
        }
        viewModel = ViewModelProvider(this, factory)[AuthSdkViewModel::class.java]
        setContentView(layout())
        viewModel.actions.observe(this) { action -> action.perform(callbacks) }
        viewModel.dialogEvent.observe(this) { launcher ->
            @Suppress("DEPRECATION")
            startActivityForResult(launcher.createIntent(this), launcher.requestCode)
        }
    }

    private fun layout(): View {
        accountView = TextView(this)
        messageView = TextView(this)
        acceptButton = Button(this).apply {
            setText(android.R.string.ok)
            visibility = View.GONE
            setOnClickListener {
                visibility = View.GONE
                viewModel.resumeAfterToken()
            }
        }
        otherAccountButton = Button(this).apply {
            setText(R.string.passport_am_choose_another_account)
            setOnClickListener { viewModel.onNewAccountRequested() }
        }
        val cancelButton = Button(this).apply {
            setText(android.R.string.cancel)
            setOnClickListener { finish() }
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(accountView, messageView, acceptButton, otherAccountButton, cancelButton).forEach { addView(it) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSave(outState)
    }
}
