/*
 * Shows a confirmation dialog that names an existing account for automatic login. onCreate parses
 * the properties from the intent extras and finishes at once if that fails. It then reads the uid
 * separately from the same extras and looks up the stored account, finishing if there is none.
 * Otherwise it fills in the title, login, optional message and avatar. The avatar load's handle is
 * kept so that onDestroy can cancel it.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.ui.base.BackgroundLoadingView
import com.yandex.passport.legacy.LegacyUtils
import com.yandex.passport.legacy.Preconditions
import com.yandex.passport.legacy.lx.Canceller

/**
 * A dialog which shows confirmation to log in into an account.
 */
class AutoLoginActivity : BackgroundLoadingView() {
    private var imageLoadingSubscription: Canceller? = null
    /**
     * Assigned before super.onCreate runs, on both the parse path and the fallback path.
     */
    private lateinit var properties: AutoLoginProperties

    override fun getPassportTheme(): PassportTheme {
        return properties.theme
    }

    public override fun cancelAuthorization() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        // Every finish, including the early ones on error in onCreate, returns RESULT_OK with the
        // launching intent as data.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            properties = AutoLoginProperties.fromBundle(intent.extras!!)
        } catch (e: Exception) {
            properties = AutoLoginProperties.createDefault()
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
            phoneLogin.reportAutoLoginShown()
        }

        val component = PassportDi.getPassportProcessGlobalComponent()
        val imageLoadingClient = component.getImageLoadingClient()
        val masterAccounts = component.getAccountsRetriever().retrieve()
        // The uid is read from the raw extras rather than from properties, and passes through
        // checkNotNull before the lookup.
        val uid = Preconditions.checkNotNull(Uid.fromBundle(intent.extras!!))
        val account = masterAccounts.findAccountByUid(uid)
        if (account == null) {
            finish()
            return
        }

        // Fall back to the login when the primary display name is null or empty.
        val title = account.primaryDisplayName
            .takeIf { !TextUtils.isEmpty(it) }
            ?: account.login
        titleView.text = getString(R.string.passport_autologin_text, title)

        usernameView.text = account.displayLogin
        LegacyUtils.setTextIfNotEmpty(messageView, properties.message)

        val avatarUrl = account.avatarUrl
        if (avatarUrl != null && UrlUtils.isValidUrl(avatarUrl)) {
            imageLoadingSubscription = imageLoadingClient.loadImage(account.avatarUrl!!).toTask()
                .subscribe(
                    { bitmap -> avatarView.setImageBitmap(bitmap) },
                    { e ->
                        if (Logger.isEnabled()) {
                            // A failed avatar load is only logged; the default icon set below
                            // stays in place.
                            Logger.log(LogLevel.ERROR, null, "Error loading avatar", e)
                        }
                    }
                )
        }

        // Default user icon, replaced by the bitmap when a load succeeds.
        avatarView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.passport_ico_user, theme))
    }

    override fun onDestroy() {
        // Cancels a pending avatar load so its callback doesn't touch a destroyed activity.
        imageLoadingSubscription?.cancel()
        super.onDestroy()
    }
}
