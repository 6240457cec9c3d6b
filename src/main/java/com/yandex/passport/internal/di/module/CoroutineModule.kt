/*
 * Lets Dagger satisfy the CoroutineDispatchers and CoroutineScopeProvider interfaces with their
 * Impl classes, which Dagger must be able to construct from their own injectable constructors.
 */
package com.yandex.passport.internal.di.module

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.common.coroutine.CoroutineScopeProviderImpl
import dagger.Module
import dagger.Provides

@Module
object CoroutineModule {

    @Provides
    fun provideDispatchers(impl: CoroutineDispatchersImpl): CoroutineDispatchers = impl

    @Provides
    fun provideScopes(impl: CoroutineScopeProviderImpl): CoroutineScopeProvider = impl
}
