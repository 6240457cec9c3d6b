/*
 * Renders the attendance bar with three decision chips and, when the caller asks for it, the
 * commentary sheet used to decline. YES and MAYBE chips report their choice straight through
 * onDecisionClick, while the NO chip only calls onOpenCommentary, so a NO decision reaches the
 * caller only through onReasonConfirm once the caller has set showCommentary to true. The bar
 * keeps no state of its own: the highlighted chip, the enabled flag and the sheet's visibility all
 * come from parameters.
 */
package decision

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.strings.UserDecisionStrings
import app.util3.DecisionStatus
import calendar.ui.core.getString
import chips.DsChips

/**
 * modifier is applied to the bar only, not to the sheet, and enabled reaches only the chips, so
 * the sheet's confirm buttons stay active whenever it is shown.
 */
@Composable
fun DecisionBottomBar(
    modifier: Modifier = Modifier,
    onDecisionClick: (DecisionUiParams) -> Unit,
    decision: DecisionStatus,
    showRepeatOptions: Boolean,
    enabled: Boolean = true,
    showCommentary: Boolean,
    onOpenCommentary: () -> Unit,
    onDismissCommentary: () -> Unit,
    onReasonConfirm: (DecisionUiParams) -> Unit
) {
    BottomNavigation(
        modifier = modifier
            .fillMaxWidth()
            .height(DesignSystem.opacity.barHeight),
        backgroundColor = MaterialTheme.colorScheme.surface,
        elevation = 0.dp
    ) {
        // decisionOptions is a RowScope extension so it can be called directly inside the row
        // content that BottomNavigation provides.
        decisionOptions(
            decision = decision,
            onDecisionClick = onDecisionClick,
            enabled = enabled,
            onOpenCommentary = onOpenCommentary
        )
    }
    // The sheet is composed beside the bar rather than inside it, so it exists only while
    // showCommentary is true and its typed comment starts empty each time it is shown again.
    if (showCommentary) {
        DecisionCommentaryBottomSheet(
            onDismiss = onDismissCommentary,
            onReasonClick = onReasonConfirm,
            showRepeatOptions = showRepeatOptions
        )
    }
}

@Composable
private fun RowScope.decisionOptions(
    decision: DecisionStatus,
    onDecisionClick: (DecisionUiParams) -> Unit,
    enabled: Boolean,
    onOpenCommentary: () -> Unit
) {
    // fillMaxSize fills the bar's fixed height so that CenterVertically centres the chips within
    // it, and SpaceEvenly gives the three chips equal gaps.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = DesignSystem.sizes.contentPadding,
                vertical = DesignSystem.sizes.gap
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At most one chip is highlighted: decision YES, MAYBE or NO selects the matching chip,
        // and any other DecisionStatus value leaves all three unselected.
        DsChips(
            label = UserDecisionStrings.WillCome.getString(),
            onClick = { onDecisionClick(DecisionUiParams(decision = DecisionStatus.YES)) },
            selected = decision == DecisionStatus.YES,
            enabled = enabled
        )
        DsChips(
            label = UserDecisionStrings.Maybe.getString(),
            onClick = { onDecisionClick(DecisionUiParams(decision = DecisionStatus.MAYBE)) },
            selected = decision == DecisionStatus.MAYBE,
            enabled = enabled
        )
        // Tapping this chip never changes the decision by itself; it only asks to open the
        // commentary sheet, even when decision is already NO.
        DsChips(
            label = UserDecisionStrings.WillNotCome.getString(),
            onClick = onOpenCommentary,
            selected = decision == DecisionStatus.NO,
            enabled = enabled
        )
    }
}
