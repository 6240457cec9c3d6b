/*
 * Holds title, subtitle and toast trackers plus a list of error codes, which can be read out as a
 * copy and replaced as a whole.
 */
package com.yandex.passport.internal.ui.authsdk

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.util.ErrorTracker

internal class AuthSdkActivityViewModel : ViewModel() {
    val titleData = ErrorTracker<String>()
    val subtitleData = ErrorTracker<String>()
    val toastData = ErrorTracker<String>()

    private val errors = mutableListOf<String>()

    fun addError(error: DomikError) {
        errors.add(error.errorCode)
    }

    /**
     * A new ArrayList is returned, so callers cannot change the stored list.
     */
    fun getErrors() = ArrayList(errors)
    fun setErrors(list: List<String>) {
        this.errors.clear()
        this.errors.addAll(list)
    }
}
