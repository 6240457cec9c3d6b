package com.yandex.passport.internal.ui.social.gimap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties

/**
 * Login to a mailbox of another mail service over IMAP/SMTP, for the login properties it is
 * started with and, when one is chosen, the mail account to log in again.
 */
class MailGIMAPActivity : AppCompatActivity() {

    val loginProperties: LoginProperties?
        get() = intent?.extras?.takeIf { LoginProperties.hasLoginProperties(it) }?.let { LoginProperties.fromBundle(it) }

    val selectedAccount: MasterAccount?
        get() = intent?.extras?.let { MasterAccount.MasterAccountCompanion.fromBundleOrNull(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (loginProperties == null) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, loginProperties: LoginProperties, account: MasterAccount?): Intent =
            Intent(context, MailGIMAPActivity::class.java).apply {
                putExtras(loginProperties.toBundle())
                account?.let { putExtras(MasterAccount.MasterAccountCompanion.toBundle(it)) }
            }
    }
}
