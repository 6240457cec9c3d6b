/*
 * Gives callers a way to reach objects held by the SDK's dependency container without holding the
 * container themselves. Each function here extends a companion or holder object, fetches the
 * running SdkInitializer instance, takes its Koin container and calls resolveService with no
 * qualifier. resolveService passes T::class, so for a generic type only the raw class is used, and
 * only a qualifier tells such bindings apart. The SDK must already be set up and each type must
 * have an unqualified definition, or Koin's get throws rather than returning null.
 */
package app.di6

import app.analytics.calendar.CalendarAnalytics
import app.analytics.log.LogAnalytics
import app.analytics.metrics.DateKind
import app.analytics.metrics.MetricsAnalytics
import app.analytics.metrics.MetricsReporter
import app.analytics.month.MonthSmAnalytics
import app.analytics.output.AnalyticsCollector
import app.analytics.output.AnalyticsEmitter
import schedule2.ScreenTracker
import app.analytics.sheets.AvailabilityStatusSheetAnalytics
import app.analytics.sheets.DecisionCommentaryAnalytics
import app.analytics.sheets.EventSheetAnalytics
import app.analytics.sheets.EventTimeAnalytics
import app.analytics.sheets.EventViewingAnalytics
import app.analytics.sheets.FilesSectionAnalytics
import app.analytics.sheets.ParticipantsAnalytics
import app.analytics.sheets.VisibilityStatusAnalytics
import app.analytics3.Observer
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import app.di5.SdkInitializer
import report.NotificationsReportUseCase

// Looks the service up in the container's root scope, optionally by qualifier.
internal inline fun <reified T : Any> Koin.resolveService(qualifier: Qualifier? = null): T =
    get(T::class, qualifier, null) as T

/**
 * Nothing is cached on this side, so each call repeats the container lookup. Whether two calls
 * return the same MetricsAnalytics depends only on how that type is declared in the container, and
 * the same holds for every resolver below.
 */
fun MetricsAnalytics.Companion.resolveMetricsAnalytics(): MetricsAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun MetricsReporter.Companion.resolveMetricsReporter(): MetricsReporter = SdkInitializer.getInstance().koin.resolveService()
fun DateKind.Companion.resolveDateKind(): DateKind = SdkInitializer.getInstance().koin.resolveService()
/**
 * Unlike its neighbours, this one extends Observer.Holder rather than a companion, so callers
 * reach it as Observer.Holder.resolveObserver().
 */
fun Observer.Holder.resolveObserver(): Observer = SdkInitializer.getInstance().koin.resolveService()
fun MonthSmAnalytics.Companion.resolveMonthSmAnalytics(): MonthSmAnalytics = SdkInitializer.getInstance().koin.resolveService()
/**
 * resolveService infers T from the declared return type, so the type looked up here is
 * AvailabilityStatusSheetAnalytics whatever the function is called.
 */
fun AvailabilityStatusSheetAnalytics.Companion.resolveCacheDocument(): AvailabilityStatusSheetAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun DecisionCommentaryAnalytics.Companion.resolveCacheEntry(): DecisionCommentaryAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun EventSheetAnalytics.Companion.resolveGroup(): EventSheetAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun EventViewingAnalytics.Companion.resolveJob(): EventViewingAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun FilesSectionAnalytics.Companion.resolveKey(): FilesSectionAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun ParticipantsAnalytics.Companion.resolvePage(): ParticipantsAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun EventTimeAnalytics.Companion.resolveTask(): EventTimeAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun VisibilityStatusAnalytics.Companion.resolveUnit(): VisibilityStatusAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun CalendarAnalytics.Companion.resolveCalendarAnalytics(): CalendarAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun NotificationsReportUseCase.Companion.resolveNotificationsReportUseCase(): NotificationsReportUseCase = SdkInitializer.getInstance().koin.resolveService()
fun LogAnalytics.Companion.resolveLogAnalytics(): LogAnalytics = SdkInitializer.getInstance().koin.resolveService()
fun AnalyticsCollector.Companion.resolveAnalyticsCollector(): AnalyticsCollector = SdkInitializer.getInstance().koin.resolveService()
fun AnalyticsEmitter.Companion.resolveAnalyticsEmitter(): AnalyticsEmitter = SdkInitializer.getInstance().koin.resolveService()
fun ScreenTracker.Companion.resolveScreenTracker(): ScreenTracker = SdkInitializer.getInstance().koin.resolveService()
