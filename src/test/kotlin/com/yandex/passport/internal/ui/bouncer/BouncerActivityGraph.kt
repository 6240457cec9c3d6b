/*
 * Assembles the bouncer activity's dependencies for tests by hand from the process component. It
 * reads the activity, progress properties, login properties and time tracker from the module. It
 * then builds the web sign-in controller, the account chooser, and the error and loading pieces,
 * and passes them all to BouncerFactory.provideBouncerPresenter. One wish source and one BouncerUi
 * are made per call and handed to every piece, so the renderer, UI and wish source returned
 * through BouncerDependencies are the same instances the slabs were wired to. Reporting goes from
 * BouncerReporter through ReportingClient to the component's analytics tracker.
 */
package com.yandex.passport.internal.ui.bouncer

import android.content.ClipboardManager
import android.content.Context
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.clipboard.ClipboardWriter2
import com.yandex.passport.internal.common.ApplicationDetailsProvider
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.bouncer.error.ErrorActionsFactory
import com.yandex.passport.internal.ui.bouncer.error.ErrorPresenterFactory
import com.yandex.passport.internal.ui.bouncer.error.ErrorRouterFactory
import com.yandex.passport.internal.ui.bouncer.error.ErrorScreenFactory
import com.yandex.passport.internal.ui.bouncer.error.ErrorViewModelFactory
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackViewModel
import com.yandex.passport.internal.ui.bouncer.loading.LoadingFallbackFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingModelFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingPresenterFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingRouterFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingScreenFactory
import com.yandex.passport.internal.ui.bouncer.loading.LoadingViewModelFactory
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import com.yandex.passport.internal.ui.bouncer.roundabout.InnerSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.LogoView
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapter
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAvatarBinder
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBottomsheetUi
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutController
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutFullscreenUi
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutPresenter
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTitle
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutView
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountDeleteItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemBinder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.MemberAccountItemBinder
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PlainItemBinder
import com.yandex.passport.internal.ui.bouncer.sloth.SlothController
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiDependencies
import com.yandex.passport.internal.ui.bouncer.sloth.SlothWishHandler
import com.yandex.passport.internal.ui.common.web.WebViewLoader
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.ui.sloth.DebugInformationDelegate
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.internal.ui.sloth.SlothTheme
import dagger.Lazy

/**
 * The bouncer activity's graph (the generated process component's createLoginActivityComponent,
 * BouncerActivityComponentImpl) as the tests' component answers it, built from the component's own
 * parts, slab by slab as the generated graph wires them: the renderer BouncerFactory builds over
 * every slab of the screen; its reporters send through the component's analytics tracker. The
 * challenges' web page needs the web pages' url checker, not built here: that slab fails when a
 * challenge page is shown.
 */
internal fun bouncerActivityComponent(component: PassportProcessGlobalComponent, module: BouncerDependencies2): BouncerDependencies = with(component) {
    // The activity is the context for nearly every view, dialog and controller below, and the
    // progress properties style the loading and error pieces.
    val activity = module.getBouncerActivity()
    val progress = module.getProgressProperties()
    // This single wish source is passed to the sloth wish handler, the delete dialog, every item
    // binder, the inner slab, the chooser controller, the loading and error pieces, the fallback
    // view model and the renderer, so all of them share one instance.
    val wishSource = BouncerWishSource(activity)
    val ui = BouncerUi(activity)
    // Read through with(component), as are flagRepository, coroutineScopes, properties and the
    // other unqualified names below.
    val tracker = analyticsTrackerWrapper
    // Errors are dropped. Events reach the tracker with their name wrapped in
    // AnalyticsEvents.EventType and each parameter value turned into its string form, so a
    // parameter "count" to 2 arrives as "count" to "2".
    val events = object : EventReporter {
        override fun reportError(error: ErrorReport) = Unit
        override fun reportEvent(event: String, params: Map<String, Any>) =
            tracker.trackEvent(AnalyticsEvents.EventType(event), params.mapValues { it.value.toString() })
    }
    // One FeatureFlags over the component's flag repository is shared by the reporting client and
    // the bouncer reporter, so both read the same flags.
    val features = FeatureFlags(flagRepository)
    val reporting = ReportingClient(events, commonParamsProvider, features)
    // This reporter is handed to the chooser's presenter and controller, the fallback view model
    // and the renderer.
    val reporter = BouncerReporter(reporting, features, accountsRetriever)
    // The same network status provider feeds the sloth dependencies and the loading model.
    val networkStatus = NetworkStatusProvider(activity, coroutineScopes)

    // The web sign-in controller combines generic sloth dependencies, UI styling from the progress
    // properties, a wish handler bound to the shared wish source, and sloth dependencies the
    // module derives from the login properties.
    val sloth = SlothController(
        SlothDependenciesFactory(
            activity, SlothStringRepository(ErrorMapper()), coroutineScopes, DebugInformationDelegate(debugInfoUtil),
            networkStatus, applicationDetailsProvider as ApplicationDetailsProvider, SlothSslErrorHandler(activity),
        ),
        SlothUiDependencies(progress, SlothTheme(), properties),
        SlothWishHandler(activity, wishSource),
        module.createSlothDependencies(module.getLoginProperties()),
        properties,
    )

    // One delete dialog is shared by both binders that can offer deletion.
    val deleteDialog = DeleteAccountDialog(activity, wishSource)
    // The adapter receives four builder lambdas rather than binders; each lambda makes a new
    // binder every time it is invoked.
    val adapter = RoundaboutAdapter(
        { PlainItemBinder(activity, wishSource) },
        { AccountDeleteItem(activity, wishSource, deleteDialog) },
        { AccountItemBinder(activity, wishSource, deleteDialog) },
        { MemberAccountItemBinder(activity, wishSource) },
    )
    // The inner slab draws the chooser: the list over the adapter, a title, a logo whose language
    // comes from the application context and the locale helper, and an avatar binder.
    val innerSlab = InnerSlab(
        RoundaboutView(activity, adapter), wishSource, RoundaboutTitle(activity),
        LogoView(activity, LanguageProvider(applicationContext, LocaleHelper(properties))), RoundaboutAvatarBinder(activity), properties,
    )
    // The same adapter goes to both the list view and the presenter, so rows the presenter feeds
    // are the rows the list shows.
    val roundabout = RoundaboutController(
        activity, innerSlab, RoundaboutFullscreenUi(activity), RoundaboutBottomsheetUi(activity),
        RoundaboutPresenter(coroutineDispatchers, adapter, reporter, flagRepository), wishSource, reporter, BadgesReporter(reporting),
    )

    // The error router is handed to both the error actions and the error view model below, so both
    // drive the same error screen.
    val errorUi = ErrorRouterFactory.provideRouter(
        activity, ErrorScreenFactory.provideErrorController(activity), ErrorPresenterFactory.providePresenter(activity, progress),
    )
    // The cast to a nullable ClipboardManager yields null, rather than throwing, when the system
    // returns no clipboard service.
    val clipboard = ClipboardWriter2(applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
    val identifiers = AnalyticalIdentifiersProvider(applicationContext, coroutineScopes, coroutineDispatchers)
    // Any call to get() throws IllegalStateException with this message, so the failure appears
    // only when the renderer asks for the web view, not while the graph is built.
    val webView = Lazy<WebViewLoader> { error("the challenge page's web view is not built in the tests' graph") }

    // The loading fallback, loading view model and loading model are each built over their own
    // presenter, router or screen factory, all from the same activity, progress and properties.
    val renderer = BouncerFactory.provideBouncerPresenter(
        activity,
        sloth,
        ui,
        wishSource,
        roundabout,
        LoadingFallbackFactory.newInstance(LoadingPresenterFactory.newInstance(activity, progress, properties), wishSource),
        LoadingViewModelFactory.newInstance(LoadingRouterFactory.newInstance(activity, progress, properties), wishSource),
        ErrorActionsFactory.provideErrorActions(errorUi, wishSource, applicationDetailsProvider, identifiers, clipboard),
        FallbackViewModel(activity, wishSource, reporter),
        webView,
        ErrorViewModelFactory.provideViewModel(errorUi, wishSource),
        LoadingModelFactory.newInstance(LoadingScreenFactory.newInstance(activity, progress, properties), wishSource, networkStatus),
        reporter,
        module.getTimeTracker(),
    )
    // As the last expression of the with block, this object is the function's result.
    object : BouncerDependencies {
        override fun getRenderer() = renderer
        override fun getUi() = ui
        override fun getWishSource() = wishSource
    }
}
