/*
 * Binds the bouncer's loading state to views a subclass supplies. Each bind makes the cancel
 * button's visibility match canCancel and sets its click to send a Dismiss wish. The content view
 * fades in only on the first bind after creation or after unbind, because unbind clears the flag.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import app.slot.BaseBinder
import app.view.setOnClickAction
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import app.ui.base.RootViewProvider

internal abstract class BaseLoadingBinder(
    private val wishSource: BouncerWishSource,
) : BaseBinder<BouncerState2.Loading, RootViewProvider, View>() {

    /** Set once the content fade-in has run; reset on unbind. */
    private var bound = false

    public interface LoadingViews : RootViewProvider {
        public val contentView: View
        public val button: Button
    }

    protected abstract val views: LoadingViews

    override suspend fun bind(state: BouncerState2.Loading) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "${this}.performBind($state)")
        }
        val loadingViews = views
        with(loadingViews) {
            val buttonWasVisible = button.visibility == View.VISIBLE
            // Only a change of visibility acts here, so rebinding with the same canCancel neither
            // hides the button nor restarts its fade.
            if (buttonWasVisible != state.canCancel) {
                button.isVisible = state.canCancel
                if (button.isVisible) {
                    button.alpha = 0f
                    button.fadeIn()
                }
            }
            // The click handler is set on every bind, even while the button is hidden.
            button.setOnClickAction { wishSource.sendWish(BouncerAction2.Dismiss) }
        }

        if (bound) return
        loadingViews.contentView.fadeIn()
        bound = true
    }

    override fun unbind() {
        super.unbind()
        bound = false
    }
}
