package com.yandex.passport.internal.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

@Suppress("UNCHECKED_CAST")
internal class ViewModelFactory @Inject constructor(
    private val viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Ai.a_2<ViewModel>>
) : ViewModelProvider.Factory {
    /**
     * The lookup uses the exact requested class as the key. get() is called on every create, so no
     * ViewModel instance is cached here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelMap[modelClass]?.get() as T
    }

}
