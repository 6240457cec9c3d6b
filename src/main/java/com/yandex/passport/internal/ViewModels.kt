package com.yandex.passport.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The library's screens keep their view model in the owner's store; [create] runs only once per store. */
object ViewModels {

    @JvmStatic
    fun <T : ViewModel> obtain(owner: ViewModelStoreOwner, create: () -> T): T {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = create() as VM
        }
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(owner, factory)[KEY, ViewModel::class.java] as T
    }

    private const val KEY = "com.yandex.passport.internal.ViewModels"
}
