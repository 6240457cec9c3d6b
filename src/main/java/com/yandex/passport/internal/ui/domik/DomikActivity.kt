package com.yandex.passport.internal.ui.domik

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.BackStackEntry
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.di.DomikDependencies

/**
 * The native sign-in form ("domik"), the bouncer's fallback: opened with the login properties, its
 * screens share [commonViewModel]; once a sign-in is done it answers with RESULT_OK and the
 * [DomikResult] in its extras ("domik-result"), as the bouncer's fallback result reads it. Its
 * screens get the form's graph from it ([DomikComponentProvider]): built once, from the process
 * component, over the form's dependencies. A screen the form's routers open (an entry on the common
 * view model's primaryErrorLive with a fragment) replaces the one shown, kept in the back stack when
 * its entry asks.
 */
class DomikActivity : AppCompatActivity(), DomikComponentProvider {

    private val domikComponent: DomikComponent by lazy {
        PassportDi.getPassportProcessGlobalComponent().createDomikComponent(dependencies)
    }

    lateinit var commonViewModel: DomikViewModel
        private set

    lateinit var dependencies: DomikDependencies
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras
        if (extras == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        commonViewModel = ViewModelProvider(this)[DomikViewModel::class.java]
        dependencies = DomikDependencies(this, LoginProperties.fromBundle(extras), commonViewModel)
        commonViewModel.resultLive.observe(this) { result ->
            setResult(RESULT_OK, Intent().putExtras((result as DomikResult).toBundle()))
            finish()
        }
        commonViewModel.primaryErrorLive.observe(this) { entry ->
            entry as BackStackEntry
            if (!entry.isPlaceholder) {
                val transaction = supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, entry.createFragment(), entry.tag)
                if (entry.isKeepInStack) transaction.addToBackStack(entry.tag)
                transaction.commit()
            }
        }
    }

    override fun getComponent(): DomikComponent = domikComponent

    companion object {
        fun createIntent(context: Context, loginProperties: LoginProperties): Intent =
            Intent(context, DomikActivity::class.java).putExtras(loginProperties.toBundle())
    }
}
