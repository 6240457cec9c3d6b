package com.yandex.passport.internal.ui.challenge

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.BaseActivity
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import app.slot.Slab
import slab.asSlotted

abstract class BaseChallengeActivity : BaseActivity() {

    private val ui by lazy { component.ui }

    protected lateinit var component: ChallengeComponent

    abstract fun createComponent(
        globalComponent: PassportProcessGlobalComponent,
        extras: Bundle,
    ): ChallengeComponent

    override fun getUiState(): ChallengeUiState = ui

    override fun onCreate(savedInstanceState: Bundle?) {
        // Zero scrim colors keep both system bars transparent. The navigation bar always uses the
        // light style, while the status bar follows the theme.
        val navigationBarStyle = SystemBarStyle.light(0, 0)
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), navigationBarStyle)
        // component must be assigned before anything reads ui. ui is lazy over component, so an
        // earlier getUiState() call would throw UninitializedPropertyAccessException.
        component = createComponent(
            globalComponent = PassportDi.getPassportProcessGlobalComponent(),
            extras = checkNotNull(intent?.extras) { "no extras data" },
        )
        super.onCreate(savedInstanceState)
    }

    protected abstract fun getViewModel(): ChallengeViewModel

    protected open suspend fun handleUiAction(request: ChallengeUiAction): Any {
        // Every state, including the final Result, is shown through consumeViewState before
        // collection stops at the first Result. If the flow completes without a Result, first()
        // throws NoSuchElementException.
        val result = getViewModel().getChallengeFlow(request.uid, request.data)
            .onEach(::consumeViewState)
            .filterIsInstance<ChallengeViewModel.State.Result>()
            .first()
        return handleResult(result.result, request.uid)
    }

    abstract suspend fun handleResult(result: Boolean, uid: Uid): Any

    override suspend fun handleInput(input: Any): Any {
        // Any input that is not a ChallengeUiAction throws ClassCastException.
        return handleUiAction(input as ChallengeUiAction)
    }

    private fun consumeViewState(viewState: ChallengeViewModel.State) {
        when (viewState) {
            is ChallengeViewModel.State.Web -> {
                val webSlab = component.webSlab
                webSlab.load(viewState.data)
                webSlab.showSlab()
            }
            is ChallengeViewModel.State.Started -> component.loader.asSlotted().showSlab()
            is ChallengeViewModel.State.Result -> {}
        }
    }

    protected fun Slab.showSlab() {
        getUiState().rootViewProvider.show(this)
    }

    companion object
}
