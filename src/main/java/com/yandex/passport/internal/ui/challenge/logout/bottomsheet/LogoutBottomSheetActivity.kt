/*
 * Hosts the log-out sheet in Compose. Its view model owns the state and the events, and the
 * activity draws the buttons state and turns each event into a result and a finish. Injection runs
 * first in onCreate, event collection starts before the properties reach the view model, and only
 * the first creation hands the properties over.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.report.reporters.LogoutReporter
import kotlinx.coroutines.launch

/**
 * The log-out sheet: offers to log out of this app or of all apps (or to delete the account) for
 * the uid of its logout properties, and answers its caller: OK once a log-out is chosen, cancelled
 * when the sheet is dismissed, 13 with the exception when the account cannot be read.
 */
class LogoutBottomSheetActivity : ComponentActivity() {

    internal lateinit var experimentFlagResolver: ExperimentFlagResolver

    internal lateinit var logoutReporter: LogoutReporter

    private val viewModel: LogoutBottomSheetViewModel by viewModels { LogoutBottomSheetViewModel.factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the two lateinit fields before anything in onCreate can read them; logoutReporter
        // is read by the composition set up below.
        PassportDi.getPassportProcessGlobalComponent().createLogoutBottomSheetActivityComponent().build().inject(this)
        super.onCreate(savedInstanceState)
        // Without extras, checkNotNull throws IllegalStateException and the sheet fails to start.
        val properties = LogoutProperties.fromBundle(checkNotNull(intent?.extras) { "no extras data" })
        lifecycleScope.launch {
            // The collection is tied to lifecycleScope, so it stops when the activity is
            // destroyed.
            viewModel.getEvents().collect(::onAction)
        }
        // The view model outlives recreation, so after a rotation it already holds the properties
        // and is not reset.
        if (savedInstanceState == null) {
            viewModel.initProperties(properties)
        }
        setContent {
            MaterialTheme {
                // Starts as null, so nothing is drawn until the first state arrives; a state other
                // than ShowButtons also draws nothing.
                val state by viewModel.getButtonsState().collectAsState(initial = null)
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                    (state as? LogoutBottomSheetViewModel.LogoutState.ShowButtons)?.let {
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        ) {
                            LogoutComposeUi(state = it, logoutReporter = logoutReporter, onWish = viewModel::handleWish)
                        }
                    }
                }
            }
        }
    }

    private fun onAction(action: LogoutSheetAction) {
        when (action) {
            // Every action except DeleteAction sets a result and falls through to finish().
            // DeleteAction returns early and leaves the sheet open.
            LogoutSheetAction.Initial -> setResult(RESULT_CANCELED)
            is LogoutSheetAction.LogoutAction -> setResult(RESULT_OK)
            is LogoutSheetAction.ExceptionAction ->
                setResult(RESULT_EXCEPTION, Intent().putExtra(KEY_EXCEPTION, action.throwable))
            // The delete-forever screen is not in the program yet.
            is LogoutSheetAction.DeleteAction -> return
        }
        finish()
    }

    companion object {
        private const val RESULT_EXCEPTION = 13
        private const val KEY_EXCEPTION = "exception"

        /**
         * The properties travel as extras and are read back by fromBundle in onCreate.
         */
        fun createIntent(context: Context, properties: LogoutProperties): Intent =
            Intent(context, LogoutBottomSheetActivity::class.java).putExtras(properties.toBundle())
    }
}
