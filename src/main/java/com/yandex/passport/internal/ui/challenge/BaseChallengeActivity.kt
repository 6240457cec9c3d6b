package com.yandex.passport.internal.ui.challenge

import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.BaseActivity
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.slot.Slab
import app.slot.asSlotted

/**
 * A screen that runs an account challenge for a uid and answers with what its subclass makes of
 * the outcome: [T] is that answer (e.g. the uid made current), [C] the screen's graph.
 */
abstract class BaseChallengeActivity<T, C : ChallengeComponent> : BaseActivity() {

    private val ui by lazy { component.ui }

    protected lateinit var component: C

    abstract fun PassportProcessGlobalComponent.createComponent(extras: Bundle): C

    /** The uid and theme the challenge runs for, read from the screen's extras. */
    abstract fun Bundle.handleProperties(): ChallengeArguments

    override fun getUiState(): ChallengeActivityHelper = ui

    override fun onCreate(savedInstanceState: Bundle?) {
        // Zero scrim colors keep both system bars transparent. The navigation bar always uses the
        // light style, while the status bar follows the theme.
        val navigationBarStyle = SystemBarStyle.light(0, 0)
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), navigationBarStyle)
        // component must be assigned before anything reads ui. ui is lazy over component, so an
        // earlier getUiState() call would throw UninitializedPropertyAccessException.
        val extras = checkNotNull(intent?.extras) { "no extras data" }
        component = PassportDi.getPassportProcessGlobalComponent().createComponent(extras)
        super.onCreate(savedInstanceState)
        val arguments = extras.handleProperties()
        lifecycleScope.launch {
            val result = handleUiAction(arguments)
            setResult(resultCode(result), result.resultBundle()?.let { Intent().putExtras(it) })
            finish()
        }
    }

    internal abstract val viewModel: ChallengeViewModel

    protected open suspend fun handleUiAction(request: ChallengeArguments): T? {
        // Every state, including the final Result, is shown through consumeViewState before
        // collection stops at the first Result. If the flow completes without a Result, first()
        // throws NoSuchElementException.
        val result = viewModel.getChallengeFlow(request.uid, request.theme)
            .onEach(::consumeViewState)
            .filterIsInstance<ChallengeViewModel.ChallengeState.Result>()
            .first()
        return result.result.handleResult(request.uid)
    }

    /** What the screen answers for [input] given the challenge's outcome (the receiver). */
    abstract suspend fun Boolean.handleResult(input: Uid): T?

    abstract fun resultCode(result: T?): Int

    abstract fun T?.resultBundle(): Bundle?

    override suspend fun handleInput(input: Any): Any {
        // Any input that is not a ChallengeArguments throws ClassCastException.
        return handleUiAction(input as ChallengeArguments) ?: Unit
    }

    private fun consumeViewState(viewState: ChallengeViewModel.ChallengeState) {
        when (viewState) {
            is ChallengeViewModel.ChallengeState.Web -> {
                val webSlab = component.webSlab
                webSlab.setData(viewState.data)
                webSlab.showSlab()
            }
            is ChallengeViewModel.ChallengeState.Started -> component.loader.asSlotted().showSlab()
            is ChallengeViewModel.ChallengeState.Result -> {}
        }
    }

    protected fun Slab.showSlab() {
        getUiState().slot.setSlab(this)
    }

    companion object
}
