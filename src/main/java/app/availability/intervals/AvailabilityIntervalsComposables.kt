/*
 * Supplies reusable composable lambdas for the availability interval layout: frames for
 * non-working hours, column and row separators, centred interval labels and a loading overlay.
 * Each cell lambda takes an Int, but only intervalLabel reads it; the others draw the same content
 * whatever index they get. The overlay needs an AnimatedVisibilityScope receiver, as supplied
 * inside AnimatedVisibility content.
 */
package app.availability.intervals

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import format.formatLabel
import loading.LoadingIndicator
import app.availability2.IntervalUi
import app.strings.AvailabilityIntervalsText
import translations.translate

object AvailabilityIntervalsComposables {

    /**
     * Ignores its index and hands the NOT_WORKING_HOURS kind to runUiFrame for every slot.
     */
    val notWorkingHoursFrame: @Composable (Int) -> Unit = { _ ->
        runUiFrame(IntervalUi.IntervalKind.NOT_WORKING_HOURS)
    }

    /**
     * Has the same body as notWorkingHoursFrame, so the two render identically for any index.
     */
    val secondNotWorkingHoursFrame: @Composable (Int) -> Unit = { _ ->
        runUiFrame(IntervalUi.IntervalKind.NOT_WORKING_HOURS)
    }

    val columnSeparator: @Composable (Int) -> Unit = { _ ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(DesignSystem.color.background),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // CenterEnd pins the 1dp divider to the trailing edge, so each column draws only its
            // trailing border.
            VerticalDivider(
                thickness = 1.dp,
                color = DesignSystem.color.separator,
            )
        }
    }

    val rowSeparators: @Composable (Int) -> Unit = { _ ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(DesignSystem.color.background),
        ) {
            // Top and bottom dividers share one full-width background box, so a single row gets
            // both of its borders.
            HorizontalDivider(
                modifier = Modifier.align(Alignment.TopStart),
                thickness = 1.dp,
                color = DesignSystem.color.separator,
            )
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomStart),
                thickness = 1.dp,
                color = DesignSystem.color.separator,
            )
        }
    }

    /**
     * This is the only cell lambda that uses its Int; the value goes through formatLabel and is
     * centred.
     */
    val intervalLabel: @Composable (Int) -> Unit = { value ->
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = formatLabel(value),
                color = DesignSystem.color.labelText,
                style = DesignSystem.typography.label,
            )
        }
    }

    val loadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(DesignSystem.color.background.copy(alpha = 0.48f))
                // Swallows clicks so the content underneath stays inactive while loading.
                .clickable(onClick = {}),
            contentAlignment = Alignment.Center,
        ) {
            // The label comes from translate, so it follows the current translation of
            // SCHEDULE_IS_LOADING.
            LoadingIndicator(translate(AvailabilityIntervalsText.SCHEDULE_IS_LOADING))
        }
    }
}
