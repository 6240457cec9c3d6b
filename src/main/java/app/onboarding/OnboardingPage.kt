package app.onboarding

import androidx.annotation.DrawableRes

/**
 * One onboarding page: its texts, its picture and the id analytics know it by.
 */
data class OnboardingPage(
    val heading: String,
    val paragraph: String?,
    @DrawableRes val image: Int,
    val id: String,
)
