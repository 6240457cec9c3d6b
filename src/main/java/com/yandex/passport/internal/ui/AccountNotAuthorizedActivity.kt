/*
 * Shows a dialog for a stored account that is no longer authorized and lets the user log in to it
 * again. onCreate reads the properties from the intent extras and finishes at once if they can't
 * be parsed or if their uid matches no stored account; otherwise it fills in the title, login,
 * message and avatar. The continue button calls relaunchWithLogin, which starts the global router
 * for a result with the uid and login forced. onActivityResult passes that result back to this
 * dialog's caller. The avatar load's handle is kept so that onDestroy can cancel it.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.ui.base.BackgroundLoadingView
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.legacy.LegacyUtils
import com.yandex.passport.legacy.lx.Canceller

/**
 * A dialog which prompts for logging in into account from a context of which it was called.
 */
class AccountNotAuthorizedActivity : BackgroundLoadingView() {
    /**
     * Pending avatar load; stays null unless a valid avatar URL starts a load.
     */
    private var imageLoadingSubscription: Canceller? = null
    /**
     * Assigned before super.onCreate runs, on both the parse path and the fallback path.
     */
    private lateinit var properties: AccountNotAuthorizedProperties

    override fun getPassportTheme(): PassportTheme {
        return properties.theme
    }

    public override fun cancelAuthorization() {
        phoneLogin.reportNotAuthorizedDeclined()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == KEYCODE_NEW_ACCOUNT) {
            // Turns off the transition animation, then forwards the router's result code and data
            // unchanged as this dialog's result.
            overridePendingTransition(0, 0)
            setResult(resultCode, data)
            closeDialog()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Missing extras throw from !! and are handled the same way as a parse failure.
            properties = AccountNotAuthorizedProperties.fromBundle(intent.extras!!)
        } catch (e: Exception) {
            // A default is assigned so that properties is initialized before super.onCreate, even
            // though the activity finishes right after.
            properties = AccountNotAuthorizedProperties.createDefault()
            super.onCreate(savedInstanceState)
            finish()
            if (PassportLogger.isEnabled()) {
                PassportLogger.error("", e)
            }
            return
        }
        super.onCreate(savedInstanceState)

        // The shown event is reported only on first creation, not after recreation from saved
        // state.
        if (savedInstanceState == null) {
            phoneLogin.reportNotAuthorizedShown()
        }

        val component = PassportDi.getPassportProcessGlobalComponent()
        val imageLoadingClient = component.getImageLoadingClient()
        val masterAccounts = component.getAccountsRetriever().retrieve()
        val account = masterAccounts.findAccountByUid(properties.uid)

        // No stored account has this uid, so the dialog closes without setting a result.
        if (account == null) {
            finish()
            return
        }

        // Fall back to the login when the primary display name is null or empty.
        val title = account.primaryDisplayName
            .takeIf { !TextUtils.isEmpty(it) }
            ?: account.login

        titleView.text = getString(R.string.passport_account_not_authorized_title, title)
        usernameView.text = account.displayLogin
        LegacyUtils.setTextOrDefault(messageView, properties.message, R.string.passport_account_not_authorized_default_message)
        continueButton.setText(R.string.passport_account_not_authorized_action)

        val avatarUrl = account.avatarUrl
        // Load the avatar only for a valid URL (an account whose avatar is empty has none).
        if (avatarUrl != null && UrlUtils.isValidUrl(avatarUrl)) {
            imageLoadingSubscription = imageLoadingClient.loadImage(account.avatarUrl!!).toTask()
                .subscribe(
                    { bitmap -> avatarView.setImageBitmap(bitmap) },
                    { e ->
                        if (Logger.isEnabled()) {
                            // A failed avatar load is only logged; the default icon stays in
                            // place.
                            Logger.log(LogLevel.ERROR, null, "Error loading avatar", e)
                        }
                    }
                )
        }

        // Sets the default user icon, which a successful avatar load replaces with the loaded
        // bitmap.
        avatarView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.passport_ico_user, theme))
        continueButton.setVisibility(View.VISIBLE)
        // The display login captured here becomes the login passed to the router.
        continueButton.setOnClickListener { relaunchWithLogin(account.displayLogin) }
    }

    override fun onDestroy() {
        // Stops a pending avatar load so its callback doesn't set a bitmap after the activity is
        // destroyed.
        imageLoadingSubscription?.cancel()
        super.onDestroy()
    }

    override fun relaunchWithLogin(displayLogin: String?) {
        phoneLogin.reportNotAuthorizedAccepted()
        loadingView.setVisibility(View.GONE)
        val affinity = properties.loginProperties
        val forcedUid = properties.uid
        // If the account has no display login, the login hint from the login properties is used;
        // for example, a null displayLogin with loginHint "a" gives login "a".
        val login = displayLogin ?: affinity.loginHint
        // The copy keeps every other login property and overrides only uid and login.
        val newProperties = affinity.copy(uid = forcedUid, login = login)
        val intent = GlobalRouterActivity.createIntent(this, newProperties)
        // This request code routes the router's result to onActivityResult, which then closes the
        // dialog.
        startActivityForResult(intent, KEYCODE_NEW_ACCOUNT)
    }

    companion object {
        /**
         * Request code for the router launch, matched in onActivityResult.
         */
        private const val KEYCODE_NEW_ACCOUNT = 1
    }
}
