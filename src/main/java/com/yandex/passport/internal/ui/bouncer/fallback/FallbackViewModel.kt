package com.yandex.passport.internal.ui.bouncer.fallback

import androidx.activity.result.contract.ActivityResultContracts
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.ExternalAuthRequest

/**
 * The native login form's slab: opens the form (DomikActivity) for the bouncer's Fallback state (with
 * the outside sign-in it hands the form, if any) and
 * hands the form's answer back to the bouncer as its wish.
 */
internal class FallbackViewModel(
    private val activity: BouncerActivity,
    private val wishSource: BouncerWishSource,
    private val reporter: BouncerReporter,
) {
    private val form = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        reporter.reportFallbackResultCode(result.resultCode)
        wishSource.sendWish(BouncerAction2.OnFallbackResult(result.resultCode, result.data))
    }

    fun show(state: BouncerState2.Fallback) {
        reporter.reportFallbackShown(state)
        form.launch(DomikActivity.createIntent(activity, state.properties).putExtra(ExternalAuthRequest.KEY, state.externalAuthRequest))
    }
}
