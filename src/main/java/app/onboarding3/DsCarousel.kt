/*
 * Draws a sideways-swiping onboarding carousel in Compose. rememberCarouselState keeps a pager
 * state holder across configuration changes. DsCarousel reads that holder's current page to choose
 * the indicator colour and the buttons under the pager. A launched effect keyed on the current
 * page and its duration moves the pager on after a timed page, so a manual swipe restarts the
 * wait. CarouselPage lays out one page's picture and texts, and PageIndicator draws one dot per
 * page, filling the current one with the style's colour.
 */
package app.onboarding3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import kotlinx.coroutines.delay

/**
 * How the carousel's page indicator is coloured.
 */
enum class CarouselStyle {
    /**
     * DsCarousel falls back to Neutral when there is no current page, when its media slot is not
     * an image, or when the image gives no variant.
     */
    Neutral,
    Brand,
}

/**
 * The carousel's pager state, kept across configuration changes.
 */
@Composable
fun rememberCarouselState(pageCount: Int, initialPage: Int = 0): PagerStateHolder =
    rememberSaveable(saver = PagerStateHolder.Saver) {
        // This block runs only when no holder is remembered or restored yet, so the page count is
        // fixed at that point; for example, initialPage 2 with 5 pages starts on the third page.
        PagerStateHolder(PagerState(currentPage = initialPage, pageCount = { pageCount }))
    }

/**
 * Pages that swipe sideways, each with its picture, texts and buttons, and dots telling which page
 * is shown. A page with a timed duration moves on by itself; after the last page it starts over
 * only when looping. Any click on a page also goes to onAnyClick.
 */
@Composable
fun DsCarousel(
    state: PagerStateHolder,
    pages: List<Page>,
    isLooping: Boolean = true,
    onAnyClick: (() -> Unit)? = null,
) {
    val pagerState = state.pagerState
    // getOrNull gives null when the pager's page has no entry in pages, for example when the list
    // is empty; the carousel then shows no buttons and a Neutral indicator.
    val current = pages.getOrNull(pagerState.currentPage)
    val duration = current?.pageDuration
    // Both keys restart the effect, which cancels the pending delay, so every page change starts a
    // fresh wait.
    LaunchedEffect(pagerState.currentPage, duration) {
        // A single page never auto-advances, and pages with other durations wait for the user.
        if (duration is PageDuration.Value && pages.size > 1) {
            delay(duration.durationInMillis)
            // With 3 pages and no looping, the wait on page 2 (lastIndex 2) ends without a scroll,
            // so the carousel stays on the last page.
            if (isLooping || pagerState.currentPage < pages.lastIndex) {
                state.scrollToNextPage()
            }
        }
    }
    // This is applied before padding, so the click area also covers the 24dp padded border.
    val clickModifier = if (onAnyClick != null) Modifier.clickable { onAnyClick() } else Modifier
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystem.colors.background)
            .then(clickModifier)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the pager the height left after the indicator, the spacer and the
        // buttons.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { index ->
            CarouselPage(pages[index])
        }
        // A single page gets no dots at all.
        if (pages.size > 1) {
            PageIndicator(
                pageCount = pages.size,
                currentPage = pagerState.currentPage,
                style = (current?.mediaSlot as? MediaSlot.Image)?.variant ?: CarouselStyle.Neutral,
            )
        }
        Spacer(Modifier.height(16.dp))
        // Both buttons follow the current page, so they change as soon as the pager's current page
        // changes.
        current?.let { page ->
            Button(
                onClick = page.primaryButton.onClick,
                enabled = page.primaryButton.enabled,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(page.primaryButton.title)
            }
            // Only pages with a secondary button get the text button under the primary one.
            page.secondaryButton?.let { secondary ->
                TextButton(
                    onClick = secondary.onClick,
                    enabled = secondary.enabled,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(secondary.title)
                }
            }
        }
    }
}

@Composable
private fun CarouselPage(page: Page) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        // Only an image slot draws anything here. The full-width 4:3 box scales the painter with
        // Fit; for example, a width of 312dp gives a height of 234dp.
        when (val media = page.mediaSlot) {
            is MediaSlot.Image -> Image(
                painter = media.painter,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f),
            )
        }
        // The page's own line limit caps the heading, and any text past that limit ends in an
        // ellipsis.
        Text(
            text = page.heading,
            style = DesignSystem.typography.HeadingMd,
            color = DesignSystem.colors.content,
            textAlign = TextAlign.Center,
            maxLines = page.titleLineLimit,
            overflow = TextOverflow.Ellipsis,
        )
        // A null paragraph adds no child, so no extra 16dp gap is added below the heading either.
        page.paragraph?.let {
            Text(
                text = it,
                style = DesignSystem.typography.BodyLgRegular,
                color = DesignSystem.colors.content,
                textAlign = TextAlign.Center,
                maxLines = page.descriptionLineLimit,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
private fun PageIndicator(pageCount: Int, currentPage: Int, style: CarouselStyle) {
    // The selected-dot colour comes from the style; unselected dots use gray at 40% alpha.
    val selected = when (style) {
        CarouselStyle.Neutral -> DesignSystem.colors.content
        CarouselStyle.Brand -> DesignSystem.colors.brand
    }
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.padding(top = 12.dp)) {
        // A dot is filled only when its index equals currentPage, so an out-of-range page fills
        // none.
        repeat(pageCount) { index ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(if (index == currentPage) selected else Color.Gray.copy(alpha = 0.4f), CircleShape),
            )
        }
    }
}
