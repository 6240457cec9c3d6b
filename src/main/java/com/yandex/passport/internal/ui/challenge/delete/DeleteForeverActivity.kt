package com.yandex.passport.internal.ui.challenge.delete

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.ChallengeFeatureProperties
import com.yandex.passport.internal.ui.challenge.BaseChallengeActivity
import com.yandex.passport.internal.ui.challenge.ChallengeArguments
import com.yandex.passport.internal.ui.challenge.ChallengeComponent

/**
 * Deletes an account forever: started with [ChallengeFeatureProperties] in its extras, it runs the
 * account's challenge and its deletion page, and answers OK with the deleted uid once the account
 * is removed, or 6 when it is not.
 */
class DeleteForeverActivity : BaseChallengeActivity<Uid, ChallengeComponent>() {

    private val viewModelDelegate = ViewModelLazy(DeleteForeverViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    override val viewModel: DeleteForeverViewModel by viewModelDelegate

    override fun PassportProcessGlobalComponent.createComponent(extras: Bundle): ChallengeComponent =
        createDeleteForeverActivityComponent(DeleteForeverDependencies(this@DeleteForeverActivity, extras))

    override fun Bundle.handleProperties(): ChallengeArguments =
        ChallengeArguments(ChallengeFeatureProperties.fromBundle(this).uid, PassportTheme.FOLLOW_SYSTEM)

    override suspend fun Boolean.handleResult(input: Uid): Uid? = if (this) input else null

    override fun resultCode(result: Uid?): Int = if (result != null) RESULT_OK else 6

    override fun Uid?.resultBundle(): Bundle? = this?.toBundle()
}
