/*
 * Adds to Drawables one read-only property per onboarding image, each getter returning that
 * image's drawable resource id from the app's R class.
 */
package compose.resources

import com.yandex.calendar.app.R

val Drawables.welcomeImage: Int get() = R.drawable.onboarding_welcome

val Drawables.eventImage: Int get() = R.drawable.onboarding_event

val Drawables.searchImage: Int get() = R.drawable.onboarding_search

val Drawables.timeZoneImage: Int get() = R.drawable.onboarding_time_zone

val Drawables.availabilityIntervalsImage: Int get() = R.drawable.onboarding_availability_intervals

val Drawables.pushImage: Int get() = R.drawable.onboarding_push
