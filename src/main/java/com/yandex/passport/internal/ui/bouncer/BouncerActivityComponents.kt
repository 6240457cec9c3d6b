package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackViewModel
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapter
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutPresenter
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountDeleteItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemBinder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.MemberAccountItemBinder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PlainItemBinder

/**
 * The bouncer activity's graph (the generated process component's createLoginActivityComponent)
 * built from the process component's own parts until the component declares it (a member of that
 * name then takes over): its renderer shows the account chooser's rows (the add-account row, the
 * accounts', the phonish and the member accounts' rows) and the native
 * form; its reporter sends through the component's analytics tracker.
 */
internal fun PassportProcessGlobalComponent.createLoginActivityComponent(module: BouncerDependencies2): BouncerDependencies {
    val activity = module.getBouncerActivity()
    val wishSource = BouncerWishSource(activity)
    val ui = BouncerUi(activity)
    val tracker = analyticsTrackerWrapper
    val events = object : EventReporter {
        override fun reportError(error: ErrorReport) = Unit
        override fun reportEvent(event: String, params: Map<String, Any>) =
            tracker.trackEvent(AnalyticsEvents.EventType(event), params.mapValues { it.value.toString() })
    }
    val features = FeatureFlags(flagRepository)
    val reporter = BouncerReporter(ReportingClient(events, commonParamsProvider, features), features, accountsRetriever)
    val adapter = RoundaboutAdapter(
        { PlainItemBinder(activity, wishSource) },
        { AccountDeleteItem(activity, wishSource, DeleteAccountDialog(activity, wishSource)) },
        { AccountItemBinder(activity, wishSource, DeleteAccountDialog(activity, wishSource)) },
        { MemberAccountItemBinder(activity, wishSource) },
    )
    val fallback = FallbackViewModel(activity, wishSource, reporter)
    val renderer = BouncerPresenter(activity, ui, RoundaboutPresenter(coroutineDispatchers, adapter, reporter, flagRepository), adapter, fallback)
    return object : BouncerDependencies {
        override fun getRenderer() = renderer
        override fun getUi() = ui
        override fun getWishSource() = wishSource
    }
}
