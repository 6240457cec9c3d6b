package ui.atoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.design.compose.DesignSystem
import app.design.compose.DsIllustrations
import app.design.compose.DsStrings
import app.icons6.ChevronLeftOutlineMd
import design.topbar.TopBarCenteredContent
import design.topbar.TopBarTokens
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The long-press action needs onAboutClick; when it is null the logo gets neither a gesture
 * handler nor an accessibility long-click, and aboutLabel goes unused.
 */
@Composable
fun DsAboutApp(
    appVersion: String,
    appName: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    logo: Painter = DsIllustrations.INSTANCE.getLogoAcmeCalendar(currentComposer, 0),
    copyright: String? = null,
    logoContentDescription: String? = null,
    onAboutClick: (() -> Unit)? = null,
    aboutLabel: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The union of system bars and display cutout makes paddingValues cover whichever inset is
    // larger on each side.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = DesignSystem.colors.background,
        contentWindowInsets = WindowInsets.systemBars.union(WindowInsets.displayCutout),
        topBar = {
            TopBarCenteredContent(
                TopBarTokens.Center.CenterBlock.CenterBlockNone,
                null,
                icon =
                    TopBarTokens.Slot.IconSlot(
                        painter = rememberVectorPainter(DesignSystem.icons.ChevronLeftOutlineMd),
                        contentDescription = DsStrings.backButton(),
                        onClick = onBackClick,
                    ),
            )
        },
        content = { paddingValues ->
            val layoutDirection = LocalLayoutDirection.current
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
            ) {
                // Background is applied before the inset padding, so the surface colour extends
                // under the status bar while the logo and heading stay below it; only the bottom
                // corners are rounded. Merging descendants makes the logo and heading one
                // accessibility node.
                Column(
                    modifier =
                        Modifier
                            .clip(
                                RoundedCornerShape(
                                    bottomEnd = DesignSystem.dimens.cornerRadius,
                                    bottomStart = DesignSystem.dimens.cornerRadius,
                                ),
                            )
                            .background(DesignSystem.colors.surface)
                            .padding(
                                top = paddingValues.calculateTopPadding(),
                                start = paddingValues.calculateStartPadding(layoutDirection),
                                end = paddingValues.calculateEndPadding(layoutDirection),
                            )
                            .padding(vertical = DesignSystem.spacing.xLarge)
                            .fillMaxWidth()
                            .semantics(mergeDescendants = true) {},
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The pointerInput key is onAboutClick, so gesture detection restarts when the
                    // callback changes rather than keeping a stale lambda.
                    Image(
                        painter = logo,
                        contentDescription = logoContentDescription,
                        modifier =
                            Modifier
                                .padding(bottom = DesignSystem.spacing.medium)
                                .size(DesignSystem.dimens.logoSize)
                                // The logo action is triggered by a long press
                                .pointerInput(onAboutClick) {
                                    // With a null onAboutClick, onLongPress is null and long
                                    // presses are not handled at all.
                                    detectTapGestures(
                                        onLongPress = onAboutClick?.let { action -> { _: Offset -> action() } },
                                    )
                                }
                                .semantics {
                                    // Mirrors the touch gesture for accessibility services;
                                    // returning true reports the action as handled.
                                    if (onAboutClick != null) {
                                        onLongClick(label = aboutLabel) {
                                            onAboutClick()
                                            true
                                        }
                                    }
                                },
                    )

                    // The version string is formatted through DsStrings.aboutAppVersion, so the
                    // caller passes only the bare version.
                    renderHeading(
                        title = appName,
                        subtitle = DsStrings.aboutAppVersion(appVersion),
                        size = HeadingSize.Md,
                        alignment = HeadingAlignment.Center,
                    )
                }

                // The gap shows the scaffold background between the two surface cards.
                Spacer(modifier = Modifier.height(DesignSystem.spacing.small))

                // The body card has rounded top corners and no top inset, because the header card
                // already consumed it.
                Column(
                    modifier =
                        Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = DesignSystem.dimens.cornerRadius,
                                    topEnd = DesignSystem.dimens.cornerRadius,
                                ),
                            )
                            .background(DesignSystem.colors.surface)
                            .padding(
                                top = DesignSystem.spacing.large,
                                start = paddingValues.calculateStartPadding(layoutDirection),
                                end = paddingValues.calculateEndPadding(layoutDirection),
                            )
                            .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Caller content runs in this ColumnScope and is centred horizontally by
                    // default.
                    content()
                }

                Spacer(
                    modifier =
                        Modifier
                            .background(DesignSystem.colors.surface)
                            .fillMaxWidth()
                            .weight(1f),
                )

                // The bottom system inset is applied only here, so the caption stays above the
                // navigation bar.
                copyright?.let { text ->
                    Text(
                        text = text,
                        modifier =
                            Modifier
                                .background(DesignSystem.colors.surface)
                                .fillMaxWidth()
                                .padding(top = DesignSystem.spacing.medium, bottom = DesignSystem.spacing.xSmall)
                                .padding(
                                    start = paddingValues.calculateStartPadding(layoutDirection),
                                    end = paddingValues.calculateEndPadding(layoutDirection),
                                    bottom = paddingValues.calculateBottomPadding(),
                                )
                                .align(Alignment.CenterHorizontally),
                        color = DesignSystem.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = DesignSystem.typography.caption,
                    )
                }
            }
        },
    )
}

fun copyrightLine(
    yearSince: Int,
    companyName: String,
): String {
    // The year comes from the device's default time zone, so around New Year the result depends on
    // that zone.
    val currentYear = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year
    return buildString {
        append("© ")
        // A yearSince equal to or later than the current year drops the range and prints only the
        // current year.
        if (yearSince < currentYear) {
            append(yearSince)
            append("–")
        }
        append(currentYear)
        append(" ")
        append(companyName)
    }
}
