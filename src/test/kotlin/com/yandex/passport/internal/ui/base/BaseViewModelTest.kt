package com.yandex.passport.internal.ui.base

import com.yandex.passport.internal.interaction.BaseInteraction
import com.yandex.passport.internal.ui.DomikError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The view model under the native sign-in forms: the loads and errors of the
 * interactions it observes reach its own loading and error state.
 */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    @Test
    fun overlappingInteractionsKeepLoadingUntilTheLastEnds() {
        val viewModel = BaseViewModel()
        val login = viewModel.observeInteraction(object : BaseInteraction() {})
        val avatar = viewModel.observeInteraction(object : BaseInteraction() {})

        login.isLoading.value = true
        avatar.isLoading.value = true
        login.isLoading.value = false
        assertEquals(true, viewModel.loadingLiveData.value)
        avatar.isLoading.value = false
        assertEquals(false, viewModel.loadingLiveData.value)

        login.messages.setValue(DomikError("network error"))
        assertEquals("network error", viewModel.errorLiveData.value?.errorCode)
    }
}
