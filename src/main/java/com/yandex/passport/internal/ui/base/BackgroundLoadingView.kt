package com.yandex.passport.internal.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.util.getAutoLoginDialogStyle
import com.yandex.passport.legacy.LegacyUtils

/**
 * Base of the library's small account dialogs (the auto-login notice, the "account not
 * authorised" prompt): the account's avatar, a title, its name, a message and an action button,
 * and a progress view the subclass may show. The dialog takes the style of
 * [getPassportTheme]; Back or a tap outside it cancels ([cancelAuthorization]).
 */
abstract class BackgroundLoadingView : AppCompatActivity() {

    protected lateinit var titleView: TextView
    protected lateinit var usernameView: TextView
    protected lateinit var messageView: TextView
    protected lateinit var avatarView: ImageView
    protected lateinit var continueButton: Button
    protected lateinit var loadingView: View

    /** Reports what the user does in the dialog; read only once the library is initialised. */
    protected val phoneLogin: DialogReporter by lazy {
        DialogReporter(PassportDi.getPassportProcessGlobalComponent().getAnalyticsTrackerWrapper())
    }

    abstract fun getPassportTheme(): PassportTheme

    protected open fun cancelAuthorization() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Starts the login flow again for the account shown; the "not authorised" prompt does. */
    protected open fun relaunchWithLogin(displayLogin: String?) = Unit

    protected fun closeDialog() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(getPassportTheme().getAutoLoginDialogStyle(this))
        super.onCreate(savedInstanceState)
        setContentView(createContent())
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = cancelAuthorization()
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            cancelAuthorization()
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun createContent(): View {
        val padding = LegacyUtils.dpToPx(this, 24)
        loadingView = ProgressBar(this).apply { visibility = View.GONE }
        avatarView = ImageView(this)
        titleView = TextView(this).apply { gravity = Gravity.CENTER_HORIZONTAL }
        usernameView = TextView(this).apply { gravity = Gravity.CENTER_HORIZONTAL }
        messageView = TextView(this).apply { gravity = Gravity.CENTER_HORIZONTAL; visibility = View.GONE }
        continueButton = Button(this).apply { visibility = View.GONE }
        val avatarSize = LegacyUtils.dpToPx(this, 64)
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(loadingView)
            addView(avatarView, LinearLayout.LayoutParams(avatarSize, avatarSize))
            addView(titleView)
            addView(usernameView)
            addView(messageView)
            addView(continueButton)
        }
    }

    /** The dialogs' analytics events. */
    class DialogReporter(private val tracker: AnalyticsTracker) {
        private fun report(name: String) = tracker.trackEvent(AnalyticsEvents.EventType(name), emptyMap())

        fun reportAutoLoginShown() = report("autologin.dialog.shown")
        fun reportNotAuthorizedShown() = report("not_authorized.dialog.shown")
        fun reportNotAuthorizedDeclined() = report("not_authorized.dialog.declined")
        fun reportNotAuthorizedAccepted() = report("not_authorized.dialog.accepted")
    }
}
