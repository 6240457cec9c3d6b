/*
 * Builds back-stack entries for two screens and hands each one to the shared view model by posting
 * it to primaryErrorLive, so whichever observer watches that LiveData performs the navigation. The
 * private builders only wrap a fragment factory, a tag and the keepInStack flag. Each public
 * method pairs one builder with the post.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.base.BackStackEntry
import com.yandex.passport.internal.ui.domik.sms.SmsCodeFragment
import com.yandex.passport.internal.ui.domik.username.UsernameFragment

class DomikDialogNavigator(private val commonViewModel: DomikViewModel) {

    private fun createDialog(
        regTrack: RegTrack,
        result: AuthChallenge,
        keepInStack: Boolean
    ): BackStackEntry {
        // The lambda defers fragment creation until the entry is consumed, not when it is built.
        return BackStackEntry(
            { SmsCodeFragment.newInstance(regTrack, result) },
            SmsCodeFragment.getTag(),
            keepInStack,
            BackStackEntry.TransitionType.DIALOG
        )
    }

    private fun createAccountDialog(
        regTrack: RegTrack,
        keepInStack: Boolean,
        masterAccount: MasterAccount
    ): BackStackEntry {
        return BackStackEntry(
            { UsernameFragment.createWithAccount(regTrack, masterAccount) },
            UsernameFragment.TAG,
            keepInStack
        )
    }

    fun showResultDialog(regTrack: RegTrack, result: AuthChallenge, keepInStack: Boolean) {
        val entry = createDialog(regTrack, result, keepInStack)
        // postValue delivers on the main thread later, so this may be called from a background
        // thread. If several posts land before delivery, only the last entry arrives.
        commonViewModel.primaryErrorLive.postValue(entry)
    }

    fun showAccountDialog(regTrack: RegTrack, keepInStack: Boolean, masterAccount: MasterAccount) {
        val entry = createAccountDialog(regTrack, keepInStack, masterAccount)
        commonViewModel.primaryErrorLive.postValue(entry)
    }
}
