/*
 * Runs the bouncer login for the LoginProperties carried by the intent. The activity model keeps
 * the store alive across recreation, while each onCreate builds a fresh activity graph and
 * connects it to that store. The store takes wishes from the graph's wish source and sends each
 * state to the graph's renderer. The opening wish is sent only on a first start, not after
 * recreation.
 */
package com.yandex.passport.internal.ui.bouncer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.TimedReport
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import kotlinx.coroutines.launch

/**
 * The login screen: chooses or adds an account for the login properties it is started with and
 * answers the login's result to its caller. Its model (the bouncer's store) lives in
 * [BouncerLoginModel]; the activity's graph hands it the renderer and the wish source.
 */
class BouncerActivity : AppCompatActivity() {

    val loginProperties: LoginProperties?
        get() = intent?.extras?.takeIf { LoginProperties.hasLoginProperties(it) }?.let { LoginProperties.fromBundle(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val properties = loginProperties
        // Without properties, the screen cancels at once, before any graph or model is built.
        if (properties == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val component = PassportDi.getPassportProcessGlobalComponent()
        val loginModel = ViewModelProvider(this, viewModelFactory {
            // The timed report is created with the model, so one report outlives the activity and
            // is passed into each new activity graph.
            initializer { BouncerLoginModel(BouncerLoginModel.Params(TimedReport())) }
        })[BouncerLoginModel::class.java]
        val module = BouncerDependencies2(
            this, loginModel.params.report, properties, component.properties, properties.visualProperties.progressProperties,
        )
        val dependencies = component.createLoginActivityComponent(module)
        setContentView(dependencies.ui.root)
        val store = loginModel.store
        lifecycleScope.launch { store.accept(dependencies.wishSource) }
        // Each state is rendered in its own coroutine, so a slow render does not hold up the
        // store's observer.
        lifecycleScope.launch { store.observeState { state -> lifecycleScope.launch { dependencies.renderer.render(state) } } }
        if (savedInstanceState == null) {
            dependencies.wishSource.sendWish(BouncerAction2.ActivityOpen(properties))
        }
    }

    companion object {
        fun createIntent(context: Context, loginProperties: LoginProperties): Intent =
            Intent(context, BouncerActivity::class.java).putExtras(loginProperties.toBundle())
    }
}
