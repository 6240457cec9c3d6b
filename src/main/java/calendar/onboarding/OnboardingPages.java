/*
 * Builds onboarding page lists inside composition: a four-page general tour, and one-page lists
 * for availability intervals and push permission. Each page pairs a translated title and
 * description, read through the composer, with an image from Drawables and a fixed id string. The
 * composer is used only for string lookup and the int only for tracing. Each function wraps its
 * work in a trace section that opens and closes only while tracing is on.
 */
package calendar.onboarding;

import compose.resources.Drawables;
import compose.resources.Drawables_and_ColorsKt;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import app.onboarding.OnboardingPage;
import app.strings.OnboardingText;
import calendar.ui.core.TranslationsKt;

public abstract class OnboardingPages {
    public static final List<OnboardingPage> getOnboardingPages(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-10495657, i, -1, "com.example.calendar.onboarding.getOnboardingPages (getOnboardingPages.kt:17)");
        }
        // Pages appear in this fixed order, and the trailing strings are their ids, all upper case
        // in this list.
        List<OnboardingPage> pages = CollectionsKt.listOf(new OnboardingPage[]{
                new OnboardingPage(TranslationsKt.getString(OnboardingText.WelcomePageTitle, composer, 6), TranslationsKt.getString(OnboardingText.WelcomePageDescription, composer, 6), Drawables_and_ColorsKt.getWelcomeImage(Drawables.INSTANCE), "WELCOME"),
                new OnboardingPage(TranslationsKt.getString(OnboardingText.EventPageTitle, composer, 6), TranslationsKt.getString(OnboardingText.EventPageDescription, composer, 6), Drawables_and_ColorsKt.getEventImage(Drawables.INSTANCE), "OFFLINE_EVENTS"),
                new OnboardingPage(TranslationsKt.getString(OnboardingText.SearchPageTitle, composer, 6), TranslationsKt.getString(OnboardingText.SearchPageDescription, composer, 6), Drawables_and_ColorsKt.getSearchImage(Drawables.INSTANCE), "QUICK_SEARCH"),
                new OnboardingPage(TranslationsKt.getString(OnboardingText.TimeZonePageTitle, composer, 6), TranslationsKt.getString(OnboardingText.TimeZonePageDescription, composer, 6), Drawables_and_ColorsKt.getTimeZoneImage(Drawables.INSTANCE), "GLOBAL_CONNECTIVITY")});
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A new list is built on every call; nothing is remembered between compositions.
        return pages;
    }

    public static final List<OnboardingPage> getAvailabilityOnboardingPages(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(286580116, i, -1, "com.example.calendar.onboarding.getAvailabilityOnboarding (getOnboardingPages.kt:55)");
        }
        // Its id, AvailabilityIntervals, is mixed case unlike the ids of the four-page list, so
        // any comparison must match this exact text.
        List<OnboardingPage> pages = CollectionsKt.listOf(new OnboardingPage(TranslationsKt.getString(OnboardingText.AvailabilityIntervalsPageTitle, composer, 6), TranslationsKt.getString(OnboardingText.AvailabilityIntervalsPageDescription, composer, 6), Drawables_and_ColorsKt.getAvailabilityIntervalsImage(Drawables.INSTANCE), "AvailabilityIntervals"));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return pages;
    }

    public static final List<OnboardingPage> getPushPermissionPages(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-97901881, i, -1, "com.example.calendar.onboarding.getPushPermission (getOnboardingPages.kt:45)");
        }
        // Single Push page, rebuilt with freshly read strings on each call like the other lists.
        List<OnboardingPage> pages = CollectionsKt.listOf(new OnboardingPage(TranslationsKt.getString(OnboardingText.PushPageTitle, composer, 6), TranslationsKt.getString(OnboardingText.PushPageDescription, composer, 6), Drawables_and_ColorsKt.getPushImage(Drawables.INSTANCE), "Push"));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return pages;
    }
}
