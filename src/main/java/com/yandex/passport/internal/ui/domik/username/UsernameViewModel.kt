package com.yandex.passport.internal.ui.domik.username

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.ui.UpgradePhonishUseCase
import kotlinx.coroutines.launch

/**
 * The name screen of a phonish account's upgrade: the names the user typed make the account a
 * neophonish one (UpgradePhonishUseCase) and the form answers with the upgraded account; a failure
 * shows as the screen's error.
 */
internal class UsernameViewModel(
    private val upgradePhonishUseCase: UpgradePhonishUseCase,
    private val domikRouter: DomikRouter,
) : BaseDomikViewModel() {

    fun submit(firstName: String, lastName: String, masterAccount: MasterAccount, regTrack: RegTrack) {
        updateLoading(true)
        viewModelScope.launch {
            upgradePhonishUseCase(UpgradePhonishUseCase.Params(regTrack, masterAccount, firstName, lastName))
                .onSuccess { domikRouter.openResult(null, it) }
                .onFailure { postError(errorMapper.exceptionToErrorCode(it)) }
            updateLoading(false)
        }
    }

    /** The screen was opened without the account to upgrade: it cannot go on. */
    fun onMissingMasterAccount() {
        postError(DomikError(ErrorMapper.UNKNOWN_ERROR))
    }
}
