package com.yandex.passport.internal.ui.bouncer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.internal.properties.LoginProperties

/**
 * The login screen: chooses or adds an account for the login properties it is started with and
 * answers the login's result to its caller.
 */
class BouncerActivity : AppCompatActivity() {

    val loginProperties: LoginProperties?
        get() = intent?.extras?.takeIf { LoginProperties.hasLoginProperties(it) }?.let { LoginProperties.fromBundle(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (loginProperties == null) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, loginProperties: LoginProperties): Intent =
            Intent(context, BouncerActivity::class.java).putExtras(loginProperties.toBundle())
    }
}
