/*
 * Builds an onboarding carousel from a list of pages and wires optional analytics callbacks into
 * it. The carousel state is sized from the page list. A pager observer reports page changes by
 * page id. Every page gets the same primary button, which reports a click for that page before
 * running the shared action. The built pages and state then go to DsCarousel together with the
 * looping and any-click settings.
 */
package calendar.onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import app.images.imagePainter
import app.onboarding.OnboardingPage
import app.onboarding2.OnboardingCallbacks
import app.onboarding3.ButtonConfig
import app.onboarding3.CarouselStyle
import app.onboarding3.DsCarousel
import app.onboarding3.MediaSlot
import app.onboarding3.Page
import app.onboarding3.PageDuration
import app.onboarding3.rememberCarouselState
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun DsCarouselWithAnalytics(
    onboardingPages: List<OnboardingPage>,
    primaryButtonTitle: String,
    onPrimaryButtonClick: () -> Unit,
    callbacks: OnboardingCallbacks? = null,
    onCarouselClick: (() -> Unit)? = null,
    secondaryButtonTitle: String? = null,
    secondaryButtonClick: (() -> Unit)? = null,
    initialPage: Int = 0,
    isLooping: Boolean = true,
    pageDuration: PageDuration = PageDuration.Value.DEFAULT,
    indicatorStyle: CarouselStyle = CarouselStyle.Neutral,
) {
    // The page count is taken from the list size, so pager indices match positions in
    // onboardingPages.
    val carouselState = rememberCarouselState(
        pageCount = onboardingPages.size,
        initialPage = initialPage
    )

    LaunchedEffect(Unit) { callbacks?.onDone() }

    // Reports every change of the current page after the initial one.
    LaunchedEffect(carouselState.pagerState) {
        // Starting from initialPage means the first emitted page, which equals it, is not
        // reported. For example, with initialPage 0, moving to page 2 reports
        // onboardingPages[2].id and sets lastPage to 2.
        var lastPage = initialPage
        snapshotFlow { carouselState.pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                if (page != lastPage && lastPage < onboardingPages.size) {
                    callbacks?.onPageSelected(onboardingPages[page].id)
                    lastPage = page
                }
            }
    }

    // Each page is mapped by position, and every page carries the same primary title and action.
    val pages = onboardingPages.mapIndexed { index, pageData ->
        val painter = imagePainter(pageData.image)
        val mediaSlot = MediaSlot.Image(
            painter = painter,
            variant = indicatorStyle
        )

        val primaryButton = ButtonConfig(
            title = primaryButtonTitle,
            enabled = true,
            onClick = { onItemClick(callbacks, pageData, onPrimaryButtonClick) }
        )

        // The secondary button appears only when both its title and its click handler are given;
        // if either is null, the page has none.
        val secondaryButton = if (secondaryButtonTitle != null && secondaryButtonClick != null) {
            ButtonConfig(
                title = secondaryButtonTitle,
                enabled = true,
                onClick = { onButtonClick(secondaryButtonClick) }
            )
        } else null

        Page(
            heading = pageData.heading,
            paragraph = pageData.paragraph,
            mediaSlot = mediaSlot,
            pageDuration = pageDuration,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton
        )
    }

    DsCarousel(
        state = carouselState,
        pages = pages,
        isLooping = isLooping,
        onAnyClick = onCarouselClick
    )
}

private fun onItemClick(
    callbacks: OnboardingCallbacks?,
    page: OnboardingPage,
    onClick: () -> Unit,
) {
    // The click is reported for this page's id before the caller's action runs.
    callbacks?.onPageClicked(page.id)
    onClick()
}

private fun onButtonClick(onClick: () -> Unit) {
    onClick()
}
