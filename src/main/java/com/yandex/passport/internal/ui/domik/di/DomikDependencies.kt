/*
 * Groups the login properties and the shared Domik view model for consumers, keeping the activity
 * private.
 */
package com.yandex.passport.internal.ui.domik.di

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikViewModel

class DomikDependencies(
    private val activity: DomikActivity,
    val loginProperties: LoginProperties,
    val commonViewModel: DomikViewModel
)
