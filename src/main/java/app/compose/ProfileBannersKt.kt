/*
 * Shows a vertical stack of profile banners, one DsProfileBanner per list entry, and fades between
 * the empty and non-empty states with a 250 ms tween. Each click reports the banner that was
 * tapped.
 */
package app.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DsScrim

@Composable
fun DsProfileBanners(
    bannersState: List<ProfileBanner>,
    batteryOptimizationRequested: Boolean,
    onBannerClicked: (ProfileBanner) -> Unit,
    modifier: Modifier = Modifier
) {
    Crossfade(
        targetState = bannersState.isNotEmpty(),
        modifier = modifier,
        animationSpec = bannerTransitionSpec()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The loop reads bannersState[0] only when there is at least one entry, so an empty
            // list never indexes it. The check compares by equality, so any banner equal to the
            // first is also marked isFirst.
            bannersState.forEach { banner ->
                DsProfileBanner(
                    banner = banner,
                    isFirst = banner == bannersState[0],
                    onClick = { onBannerClicked(banner) }
                )
            }
        }
    }
}

private fun bannerTransitionSpec(): TweenSpec<Float> {
    return TweenSpec(
        durationMillis = 250,
        delay = 0,
        easing = DsScrim.INSTANCE.scrimLow
    )
}
