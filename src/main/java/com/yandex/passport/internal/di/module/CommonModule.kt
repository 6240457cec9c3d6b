/*
 * Binds ClientInfo and UiLanguageProvider to their implementations for Dagger, and provides a
 * fixed version-name string and a DensityClassifier built from the context's resources.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.common.ApplicationDetailsProvider
import com.yandex.passport.internal.ui.lang.LanguageProvider
import dagger.Module
import dagger.Provides

@Module
internal class CommonModule {

    /**
     * Code that asks for ClientInfo receives the ApplicationDetailsProvider object itself, with no
     * wrapper around it.
     */
    @Provides
    fun provideCommonProvider(impl: ApplicationDetailsProvider): ClientInfo {
        return impl
    }

    @Provides
    fun provideUiLanguageProvider(impl: LanguageProvider): UiLanguageProvider {
        return impl
    }

    @Provides
    fun provideVersionName(): String {
        return "7.47.0"
    }

    @Provides
    fun provideResourcesProvider(context: Context): com.yandex.passport.common.resources.DensityClassifier {
        return com.yandex.passport.common.resources.DensityClassifier(context.resources)
    }
}
