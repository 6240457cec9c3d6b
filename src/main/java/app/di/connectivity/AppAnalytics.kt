package app.di.connectivity

import analytics.Analytics
import analytics4.AnalyticsReporter
import app.model.BaseModel
import org.koin.core.Koin

/**
 * Создаёт адаптер аналитики приложения.
 *
 * Трассировка включена, если в конфигурации featureEnabled || isOffline.
 * Конфигурация берётся из контейнера при первой проверке и кешируется.
 */
fun Koin.appAnalyticsAdapter(): Analytics {
    // A failed get() throws before the cache is set, so the next check retries the lookup.
    var analyticsState: BaseModel? = null

    /**
     * Ленивая инициализация BaseModel из контейнера с кешированием
     */
    fun resolveConfig(): BaseModel? =
        analyticsState
            ?: get<BaseModel>().also { analyticsState = it }

    /**
     * Проверяет, включена ли аналитика
     * Логика: featureEnabled || isOffline
     */
    fun enableAppAnalyticsTrace(): Boolean =
        resolveConfig()?.featureEnabled == true ||
                resolveConfig()?.isOffline == true

    // Only a reference is passed, so the container is not queried while the adapter is built.
    return AnalyticsReporter(::enableAppAnalyticsTrace)
}
