/*
 * Activity that runs a challenge for one account and reports whether it passed. The account uid
 * comes from SetCurrentAccountProperties in the extras, and the theme is always FOLLOW_SYSTEM. A
 * passed challenge yields that uid; a failed one yields null. resultCode and resultBundle turn
 * that value into the activity result: RESULT_OK with the uid's bundle, or code 6 with no bundle.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.ui.challenge.BaseChallengeActivity
import com.yandex.passport.internal.ui.challenge.ChallengeArguments

class SetCurrentAccountActivity : BaseChallengeActivity<Uid, SetCurrentAccountActivityComponent>() {

    /**
     * Binds the view model to this activity's store, default factory and creation extras, so it
     * survives configuration changes.
     */
    private val viewModelDelegate = ViewModelLazy(SetCurrentAccountViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras})

    /**
     * Resolved through the lazy delegate, so the view model is created on first access.
     */
    override val viewModel: SetCurrentAccountViewModel by viewModelDelegate

    override fun PassportProcessGlobalComponent.createComponent(extras: Bundle): SetCurrentAccountActivityComponent =
        createSetCurrentAccountActivityComponent(
            SetCurrentAccountDependencies(this@SetCurrentAccountActivity, extras)
        )

    /**
     * Reads only the uid from the extras; any other setting in them does not change the theme.
     */
    override fun Bundle.handleProperties(): ChallengeArguments {
        val set = SetCurrentAccountProperties.fromBundle(this)
        return ChallengeArguments(set.uid, PassportTheme.FOLLOW_SYSTEM)
    }

    override suspend fun Boolean.handleResult(input: Uid): Uid? {
        // The receiver is the challenge outcome: true passes the input uid through, false gives
        // null.
        return if (this) input else null
    }

    /**
     * Only a null result takes the non-OK code 6.
     */
    override fun resultCode(result: Uid?): Int {
        return if (result != null) {
            RESULT_OK
        } else {
            6
        }
    }

    /**
     * A null result gives a null bundle, so a failed challenge returns no data.
     */
    override fun Uid?.resultBundle(): Bundle? {
        return this?.toBundle()
    }
}
