/*
 * Builds a Koin module that binds the app's theme, sync, profile, analytics and onboarding types.
 * Most definitions resolve their constructor arguments from the container by type with get(). They
 * then pass those arguments to a private create function, which returns the implementation typed
 * as its interface, so consumers look it up by that interface. The single MapSink is shared by the
 * screen opener, the screen holder and the slide tracker. The slide tracker in turn feeds both
 * named onboarding callbacks.
 */
package di

import analytics.Analytics
import analytics3.AnalyticsScreenHolder
import analytics3.FeedbackScreenOpener
import app.data.AppThemeSource
import app.data.SyncUseCaseImpl
import app.mapcall.MapSink
import app.model.BaseModel
import app.onboarding2.OnboardingCallbacks
import app.onboarding2.SlideViewTracker
import app.onboarding4.OnboardingAnalyticsTracker
import app.onboarding4.OnboardingEventDelegate
import app.onboarding4.OnboardingEventTracker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.profile.ProfileInitializer
import app.profile.ProfileListener
import app.profile.ProfileSyncer
import app.profile.SyncTrigger
import screens.AnalyticsScreen as ScreenHolder
import screens.FeedbackScreen as ScreenOpener
import app.session.SessionRepository
import app.analytics.uid.UidEventLogger
import app.usersync.ThemeRepository
import app.di5.SdkInitializer
import report.NotificationsReportUseCase

object AppModule {
    /**
     * Each get() is resolved only when its definition is first requested. So ThemeRepository,
     * BaseModel, SessionRepository and Analytics must be supplied by another loaded module.
     */
    fun createModule(): Module = module {
        single { createThemeSource(get()) }
        single { createSyncTrigger(get(), get()) }
        // factory builds a new ProfileListener on every lookup, while each single is built once
        // and shared.
        factory { createProfileListener(get()) }
        single { createMapSink(get(), get()) }
        single { createScreenOpener(get()) }
        single { createScreenHolder(get()) }
        single { createSlideViewTracker(get()) }
        // Both named definitions have the OnboardingCallbacks type, so lookups must pass the
        // matching name to choose between them.
        factory(named("OnboardingEventsImpl")) { createOnboardingEvents(get()) }
        factory(named("PushEventsImpl")) { createPushEvents(get()) }
        // The reminders' report (read by the reminder list and sheet from this container) is the SDK's.
        factory<NotificationsReportUseCase> { SdkInitializer.getInstance().koin.get() }
    }

    private fun createThemeSource(mServicesRepository: ThemeRepository): AppThemeSource{
        return SyncUseCaseImpl(mServicesRepository)
    }

    private fun createSyncTrigger(mCurrentUserInfoRepository: BaseModel,mServicesRepository: SessionRepository): SyncTrigger{
        return ProfileSyncer(mCurrentUserInfoRepository,mServicesRepository)
    }

    private fun createProfileListener(mCurrentUserInfoRepository: SessionRepository):ProfileListener{
        return ProfileInitializer(mCurrentUserInfoRepository)
    }

    /**
     * getSessionState() is called once, when this singleton is built. The logger receives that
     * call's result rather than the repository itself.
     */
    private fun createMapSink(mSessionsRepository: Analytics,mServicesRepository: SessionRepository):MapSink{
        return UidEventLogger(mSessionsRepository,mServicesRepository.getSessionState())
    }

    private fun createScreenOpener(mProvider: MapSink):ScreenOpener{
        return FeedbackScreenOpener(mProvider)
    }

    private fun createScreenHolder(mContentRepository: MapSink):ScreenHolder{
        return AnalyticsScreenHolder(mContentRepository)
    }

    private fun createSlideViewTracker(mSessionsRepository: MapSink):SlideViewTracker{
        return OnboardingAnalyticsTracker(mSessionsRepository)
    }

    /**
     * Returns a new OnboardingEventTracker wrapping the shared slide tracker on each call.
     */
    private fun createOnboardingEvents(mCurrentUserInfoRepository: SlideViewTracker): OnboardingCallbacks{
        return OnboardingEventTracker(mCurrentUserInfoRepository)
    }

    private fun createPushEvents(mCurrentUserInfoRepository: SlideViewTracker): OnboardingCallbacks {
        return OnboardingEventDelegate(mCurrentUserInfoRepository)
    }
}
