/*
 * Runs an account upgrade flow. On first creation it starts the view model with extras read from
 * the launching intent. It then collects the view model's events, either launching a standalone
 * sloth screen or reporting an error. The sloth result, or the error, becomes an EventType, is
 * recorded through the success or refuse use case, and is then sent back through ResultSender.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.result.ActivityResult
import com.yandex.passport.api.EventType
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.ui.ResultSender
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class AccountUpgraderActivity : AppCompatActivity() {

    private lateinit var binding: UpgradeButtonFactory
    private lateinit var upgraderExtras: UpgraderExtras

    private val viewModel by viewModels<AccountUpgradeViewModel> {
        PassportDi.getPassportProcessGlobalComponent().viewModelsFactory
    }

    /**
     * Registered as a property initializer because registration must happen before the activity is
     * started; every sloth result is routed to processResult.
     */
    private val resultLauncher = registerForActivityResult(
        contract = StandaloneSlothActivity.ResultContract(),
        callback = ::processResult
    )

    private val component: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeButtonFactory(this, component.properties.upgradeProperties)
        setContentView(binding.root)

        // Fails fast when the activity is launched without extras, for example not through
        // createIntent.
        upgraderExtras = UpgraderExtras.fromBundle(
            intent.extras ?: throw IllegalStateException("no extras in $intent")
        )

        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled when it is
            // destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events().collect {
                    when (it) {
                        is AccountUpgradeViewModel.EventItem.Launch -> {
                            resultLauncher.launch(it.params)
                        }

                        is AccountUpgradeViewModel.EventItem.Error -> {
                            Toast.makeText(this@AccountUpgraderActivity, "Error ${it.throwable}", Toast.LENGTH_SHORT).show()
                            // Because an exception is never LoggedIn, the error path is recorded
                            // through the refuse use case.
                            handleAuthResult(EventType.FailedWithException(it.throwable))
                        }
                    }
                }
            }
        }

        // The view model survives recreation, so starting it only on a fresh launch keeps the flow
        // from being restarted after a configuration change.
        if (savedInstanceState == null) {
            viewModel.start(config = upgraderExtras)
        }
    }

    private suspend fun handleAuthResult(authResult: EventType) {
        // Only LoggedIn counts as success; cancelled or failed results record a refusal for the
        // uid from the extras.
        if (authResult is EventType.LoggedIn) {
            component.accountUpgradeSuccessUseCase.execute(authResult.uid.toUid())
        } else {
            component.accountUpgradeRefuseUseCase.execute(upgraderExtras.uid)
        }

        // Sent only after the matching use case has finished.
        ResultSender.send(this@AccountUpgraderActivity, authResult.toActivityResult())
    }

    private fun processResult(activityResult: ActivityResult) {
        val authResult = EventType.fromActivityResult(activityResult.resultCode, activityResult.data)

        // Outlives the activity so the result is still recorded if it is destroyed
        CoroutineScope(NonCancellable).launch {
            handleAuthResult(authResult)
        }
    }

    companion object {

        /**
         * Packs the extras under UpgraderExtras.KEY, which onCreate requires.
         */
        fun createIntent(context: Context, upgraderExtras: UpgraderExtras): Intent =
            Intent(context, AccountUpgraderActivity::class.java)
                .putExtras(Bundle().apply { putParcelable(UpgraderExtras.KEY, upgraderExtras) })
    }
}
