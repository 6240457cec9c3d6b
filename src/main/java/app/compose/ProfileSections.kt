/*
 * Builds the profile screen's lazy-list sections as LazyListScope extensions, plus a few
 * standalone composables. The top section adds, in order, the title, the account slider, the
 * current account's heading and the banners; the tariffs and the skeleton rows are separate
 * sections. Callers pass lists of Any?, and each section keeps only the elements of its own type
 * (ProfileBanner or ProfileTariff), so other elements are dropped without notice. One flag,
 * isSelectedEnabled, both gives the current avatar its Plus fill and enables the tariff rows.
 * Every item has a fixed or id-based key and a content type, so the list can keep and reuse items
 * across recompositions.
 */
package app.compose

import account.model.AccountSliderHeading
import account.model.DsAccountUid
import account.ui.AccountRow
import account.ui.AccountsUiModel
import account.ui.AvatarModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import avatar2.rememberAvatarImagePainter
import com.yandex.calendar.app.R
import ui.atoms.AvatarSize
import ui.atoms.AvatarState
import ui.atoms.Background
import ui.atoms.ButtonStyle
import ui.atoms.DsAvatar
import ui.atoms.DsButton
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.Skeleton
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.renderHeading

/** A notice at the top of the profile; a tap on it passes its id on. */
data class ProfileBanner(val id: String, val title: String, val text: String?)

/** A tariff the profile offers; a tap on it passes its id on. */
data class ProfileTariff(val id: String, val title: String, val description: String?)

/**
 * The top of the profile: its title, the account slider (a tap picks an account, the last row adds
 * one), the current account's name with a long tap on it, and the banners.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.addTopSection(
    banners: List<Any?>,
    isSelectedEnabled: Boolean,
    onBannerClick: (String) -> Unit,
    accounts: AccountsUiModel,
    isBannerEmpty: Boolean,
    onAccountChanged: (DsAccountUid) -> Unit,
    onAddAccount: () -> Unit,
    title: String,
    onHeadingLongClick: (AccountSliderHeading) -> Unit,
) {
    /**
     * With an empty title, no title item is added and the list starts with the slider.
     */
    if (title.isNotEmpty()) {
        // Fixed keys are unique because each section is added at most once per call.
        item(key = "PROFILE_TITLE", contentType = "PROFILE_TITLE") {
            renderHeading(title = title, modifier = Modifier.padding(DesignSystem.sizes.groupPadding))
        }
    }
    /**
     * The slider item is always added; with no accounts it is an empty row.
     */
    item(key = "ACCOUNT_SLIDER", contentType = "ACCOUNT_SLIDER") {
        LazyRow(
            modifier = Modifier.fillMaxWidth().testTag("ACCOUNT_SLIDER"),
            horizontalArrangement = Arrangement.spacedBy(DesignSystem.sizes.groupSpacing),
        ) {
            // Keys come from sliderItem.key, and Compose's lazy lists throw on duplicate keys, so
            // every row's key must be distinct.
            items(accounts.accounts, key = { it.sliderItem.key }) { row ->
                when (row) {
                    is AccountRow.User -> DsAvatar(
                        modifier = Modifier.testTag(row.sliderItem.key),
                        state = row.sliderItem.avatarModel.toAvatarState(row.uid.value),
                        // The current account takes the Plus fill while it is paid.
                        background = if (row.uid == accounts.currentUid && isSelectedEnabled) {
                            Background.Fill.YaPlusFill
                        } else {
                            row.sliderItem.style
                        },
                        size = if (row.uid == accounts.currentUid) AvatarSize.M16 else AvatarSize.M12,
                        contentDescription = row.sliderItem.contentDescription,
                        onClick = { onAccountChanged(DsAccountUid(row.uid.value, row.uid.env)) },
                    )
                    is AccountRow.AddAccount -> DsAvatar(
                        modifier = Modifier.testTag(row.sliderItem.key),
                        state = AvatarState.OnlyName(name = "+"),
                        size = AvatarSize.M12,
                        onClick = onAddAccount,
                    )
                }
            }
        }
    }
    // The current account's name and e-mail; a long tap passes the heading on.
    val current = accounts.accounts
        .filterIsInstance<AccountRow.User>()
        .firstOrNull { it.uid == accounts.currentUid }
    /**
     * current is the first User row whose uid equals currentUid. If no row matches, no heading
     * item is added.
     */
    if (current != null) {
        // The heading is read here, outside the item, so the long-tap lambda passes this call's
        // heading.
        val heading = current.accountSliderHeading
        item(key = "ACCOUNT_HEADING", contentType = "ACCOUNT_HEADING") {
            // onClick is empty, so a plain tap does nothing; only a long tap reaches
            // onHeadingLongClick.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(onClick = {}, onLongClick = { onHeadingLongClick(heading) })
                    .padding(DesignSystem.sizes.groupPadding),
            ) {
                renderHeading(
                    title = heading.mainTitle,
                    subtitle = listOfNotNull(heading.secondaryTitle, heading.additionalText)
                        .joinToString("\n")
                        .ifEmpty { null },
                )
            }
        }
    }
    /**
     * This flag is not taken from banners. If it is false and banners holds no ProfileBanner, the
     * item is still added with an empty list.
     */
    if (!isBannerEmpty) {
        item(key = "PROFILE_BANNERS", contentType = "PROFILE_BANNERS") {
            // Battery optimisation is always passed as not requested here.
            DsProfileBanners(
                bannersState = banners.filterIsInstance<ProfileBanner>(),
                batteryOptimizationRequested = false,
                onBannerClicked = { onBannerClick(it.id) },
            )
        }
    }
}

/**
 * This is a composable because an image avatar needs a painter remembered in the composition.
 * Initials keep the uid and color so that each account's name avatar is drawn from its own values.
 */
@Composable
private fun AvatarModel.toAvatarState(uid: Long): AvatarState = when (this) {
    is AvatarModel.Image -> AvatarState.Image(avatarUrl.rememberAvatarImagePainter())
    is AvatarModel.OnlyName -> AvatarState.OnlyName(name = initials, uid = uid, color = color)
    // A placeholder model maps to the avatar's default state.
    AvatarModel.Placeholder -> AvatarState.Default
}

/** The tariffs of the current account; they can be picked only while the account is paid. */
fun LazyListScope.addTariffItems(
    tariffs: List<Any?>,
    isSelectedEnabled: Boolean,
    onTariffClick: (String) -> Unit,
) {
    // Keys and rows both index this filtered list, so an index always points to the same tariff.
    val items = tariffs.filterIsInstance<ProfileTariff>()
    // The key and the test tag are both "TARIFF_" plus the id, so two tariffs with the same id
    // give duplicate keys.
    items(items.size, key = { "TARIFF_" + items[it].id }, contentType = { "TARIFF" }) { index ->
        val tariff = items[index]
        // The description row is shown only when the tariff has one.
        DsListItem(
            label = LabelBase.Heading(tariff.title),
            startSlot = StartSlot.None,
            modifier = Modifier.testTag("TARIFF_" + tariff.id),
            endSlot = TrailingSlot.Chevron(),
            enabled = isSelectedEnabled,
            description = tariff.description?.let { LabelBase.Caption(it) },
            onClick = { onTariffClick(tariff.id) },
        )
    }
}

/** The profile's last button: signs the current account out. */
@Composable
fun signOutButton(isEnabled: Boolean, onSignOutClicked: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(DesignSystem.sizes.groupPadding)) {
        // The button keeps its width and test tag when disabled; only isEnabled changes.
        DsButton(
            text = stringResource(R.string.profile_sign_out),
            onClick = onSignOutClicked,
            style = ButtonStyle.Danger,
            modifier = Modifier.fillMaxWidth().testTag("SIGN_OUT_BUTTON_ID"),
            enabled = isEnabled,
        )
    }
}

/** Placeholder rows shown while the profile's buttons are not known yet. */
internal fun skeletonButtons(scope: LazyListScope) {
    // There are always three rows, with no keys, so they are identified only by position.
    scope.items(3, contentType = { "SKELETON_BUTTON" }) {
        Skeleton {
            // Each row's content comes from the shared lambda, called with the Skeleton block's
            // receiver.
            SkeletonButtonsSingletons.lambda_12(this)
        }
    }
}

/** One banner of the profile. */
@Composable
internal fun DsProfileBanner(banner: ProfileBanner, isFirst: Boolean, onClick: () -> Unit) {
    // The first banner gets no top padding, and each later one is spaced by groupSpacing. The test
    // tag carries the banner's id.
    DsListItem(
        label = LabelBase.Heading(banner.title),
        startSlot = StartSlot.None,
        modifier = Modifier
            .padding(top = if (isFirst) 0.dp else DesignSystem.sizes.groupSpacing)
            .testTag("BANNER_" + banner.id),
        description = banner.text?.let { LabelBase.Caption(it) },
        onClick = onClick,
    )
}
