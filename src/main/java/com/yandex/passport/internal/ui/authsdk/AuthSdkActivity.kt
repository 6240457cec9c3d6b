/*
 * Builds the consent screen in code and relays what its two models produce. Errors go to a toast
 * and the message list, actions run against the callbacks object, and dialog events start
 * activities whose replies go back to the main model. The main model is built from the caller's
 * parsed properties and the saved state, so the properties must parse first. On save, the main
 * model's state and the error list both go into the bundle.
 */
package com.yandex.passport.internal.ui.authsdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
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
 * screen answers the caller with it (the keys `AuthSdkResult` reads back), or cancels. The
 * application's title, the account and the errors go through its [AuthSdkActivityViewModel], which
 * keeps them across the screen's recreation (the errors also in its saved state) and shows an error
 * once as a toast.
 */
class AuthSdkActivity : AppCompatActivity() {

    private lateinit var viewModel: AuthSdkViewModel
    private lateinit var activityViewModel: AuthSdkActivityViewModel

    private lateinit var titleView: TextView
    private lateinit var accountView: TextView
    private lateinit var messageView: TextView
    private lateinit var acceptButton: Button
    private lateinit var otherAccountButton: Button

    private val callbacks = object : AuthSdkCallbacks {
        override fun showAccountChooser() = viewModel.launchRouter(true)

        override fun selectAccount(account: MasterAccount?) {
            activityViewModel.subtitleData.value = account?.primaryDisplayName.orEmpty()
        }

        override fun showAuthorized(response: AuthResponse, account: MasterAccount) {
            // Collects the item titles of every granted group, then every requested group, one per
            // line; for example, one granted item and two requested items give three lines.
            val scopes = (response.grantedScopes + response.requestedScopes)
                .flatMap { group -> group.items.map { it.title } }
            activityViewModel.titleData.value = response.title
            messageView.text = scopes.joinToString("\n")
            acceptButton.visibility = View.VISIBLE
        }

        // The error passed in is not shown directly: the list already kept in the activity model
        // is drawn again, and the accept button is hidden.
        override fun showError(error: DomikError, account: MasterAccount?) {
            showErrors()
            acceptButton.visibility = View.GONE
        }

        override fun showResult(result: AuthSdkGrant) {
            val token = result.result
            // Packs the token's name, value and timestamp into the result intent the caller
            // unpacks, then ends the screen.
            val outcome = AuthSdkResult.SuccessResult(token.name, token.token, token.timestamp).toResult()
            setResult(outcome.resultCode, outcome.data)
            finish()
        }

        override fun finish() = this@AuthSdkActivity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extras cannot be read into properties, fromCallingActivity throws
        // IllegalStateException, and the screen finishes before any model is created.
        val properties = try {
            AuthSdkProperties.fromCallingActivity(intent.extras ?: Bundle(), this)
        } catch (e: IllegalStateException) {
            finish()
            return
        }
        val component = PassportDi.getPassportProcessGlobalComponent()
        // The factory captures savedInstanceState, but ViewModelProvider runs it only when no
        // model survives for this activity, so after a configuration change the existing model is
        // kept.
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
        activityViewModel = ViewModelProvider(this)[AuthSdkActivityViewModel::class.java]
        // When the process was recreated, the activity model starts empty, so the errors written
        // in onSaveInstanceState are put back here.
        savedInstanceState?.getStringArrayList(KEY_ERRORS)?.let { activityViewModel.setErrors(it) }
        // layout() assigns the lateinit views, so it must run before the lines below touch them.
        setContentView(layout())
        titleView.text = activityViewModel.titleData.value
        accountView.text = activityViewModel.subtitleData.value
        activityViewModel.titleData.observe(this) { titleView.text = it }
        activityViewModel.subtitleData.observe(this) { accountView.text = it }
        activityViewModel.toastData.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Each error is recorded in the activity model, shown once as a toast of its code, and the
        // whole list is drawn again.
        viewModel.errorLiveData.observe(this) { error ->
            activityViewModel.addError(error)
            activityViewModel.toastData.value = error.errorCode
            showErrors()
        }
        // The main model reaches the views and ends the screen only through these actions, each of
        // which runs against callbacks.
        viewModel.actions.observe(this) { action -> action.perform(callbacks) }
        // Launchers are started with the deprecated result API. The reply arrives in
        // onActivityResult with the same request code and is forwarded to the main model.
        viewModel.dialogEvent.observe(this) { launcher ->
            @Suppress("DEPRECATION")
            startActivityForResult(launcher.createIntent(this), launcher.requestCode)
        }
    }

    /** The errors kept by the screen's model, which the model's error and its error action each bring here (in either order). */
    private fun showErrors() {
        messageView.text = activityViewModel.getErrors().joinToString("\n")
    }

    private fun layout(): View {
        titleView = TextView(this)
        accountView = TextView(this)
        messageView = TextView(this)
        // The accept button stays hidden until showAuthorized reveals it, and a press hides it
        // again before asking the model to continue.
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
            // Cancel finishes without setting a result, so the caller receives RESULT_CANCELED.
            setOnClickListener { finish() }
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(titleView, accountView, messageView, acceptButton, otherAccountButton, cancelButton).forEach { addView(it) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The main model writes its own state into the same bundle, and the factory passes that
        // bundle back to it on recreation.
        viewModel.onSave(outState)
        outState.putStringArrayList(KEY_ERRORS, activityViewModel.getErrors())
    }

    private companion object {
        const val KEY_ERRORS = "authsdk-errors"
    }
}
