/*
 * Draws the logout bottom sheet from a ShowButtons state and turns each tap into an Availability
 * wish passed to onWish, most of them paired with an AccountReporter call. Content runs top to
 * bottom: a title chosen by the member count, an optional delete-account row, then either a plain
 * gap or an avatar block, an optional two-option radio group, an exit button and a cancel button.
 * The only local state is the saved radio choice, which the exit button reads to pick between the
 * this-app and all-apps wishes. Visibility is reported once, when the sheet first enters
 * composition.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.yandex.passport.R
import com.yandex.passport.internal.report.reporters.AccountReporter
import com.yandex.passport.internal.ui.common.component.PassportPrimaryButton
import com.yandex.passport.internal.ui.common.component.PassportSecondaryButton

@Composable
internal fun LogoutComposeUi(
    state: LogoutBottomSheetViewModel.LogoutState.ShowButtons,
    logoutReporter: AccountReporter,
    onWish: (Availability) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, so the report fires once per entry into composition and is not repeated on
    // recomposition, even if a later state carries a different uid.
    LaunchedEffect(Unit) {
        logoutReporter.reportVisibilityChange(state.uid)
    }
    Column(
        modifier = modifier,
    ) {
        // Zero or one master member gets the single-account title; two or more get the profiles
        // title.
        val title =
            if (state.masterMembers.size < 2)
                stringResource(id = R.string.passport_logout_sheet_title)
            else stringResource(id = R.string.passport_logout_sheet_title_profiles)
        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(start = 24.dp, top = 44.dp, end = 24.dp, bottom = 8.dp)
                .semantics(mergeDescendants = false) {
                    // Marks the title as a heading so accessibility services can jump to it.
                    heading()
                },
            text = title,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        if (state.showDelete) {
            val deleteString = stringResource(id = R.string.passport_logout_delete_account)
            // The delete tap emits the wish first and then reports the uid.
            LogoutDeleteButton(
                text = deleteString,
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                onClick = {
                    onWish(Availability.DELETE_ACCOUNT)
                    logoutReporter.reportDelete(state.uid)
                }
            )
        }
        // This uses the same threshold as the title. With zero or one member there is only a gap:
        // 32dp when the radio group follows, 44dp otherwise. With two or more members, the avatar
        // block with 32dp above and below takes the gap's place.
        if (state.masterMembers.size < 2) {
            Spacer(
                modifier = Modifier
                    .height(height = if (state.showLogoutOnDevice) 32.dp else 44.dp)
                    .align(alignment = Alignment.CenterHorizontally)
            )
        } else {
            AvatarBlock(
                accounts = state.masterMembers,
                modifier = Modifier.padding(vertical = 32.dp)
            )
        }
        // Keyed by showLogoutOnDevice, the choice survives recreation but resets to ThisApp
        // whenever that flag flips.
        var selectedButton by rememberSaveable(state.showLogoutOnDevice) {
            mutableStateOf(LogoutChoice.ThisApp)
        }
        if (state.showLogoutOnDevice) {
            // selectableGroup makes accessibility services treat the two rows below as one set of
            // mutually exclusive options.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                    .selectableGroup()
            ) {
                // Each row's onClick only writes selectedButton, and the recomposition that
                // follows updates both rows' selected flags.
                LogoutRadioRow(
                    selected = selectedButton == LogoutChoice.ThisApp,
                    title = stringResource(id = R.string.passport_logout_current_app_option),
                    subtitle = stringResource(id = R.string.passport_logout_current_app_hint),
                    onClick = { selectedButton = LogoutChoice.ThisApp },
                )
                LogoutRadioRow(
                    selected = selectedButton == LogoutChoice.AllAps,
                    title = stringResource(id = R.string.passport_logout_all_apps_option),
                    subtitle = stringResource(
                        id = if (state.showYandex) {
                                R.string.passport_logout_all_apps_hint
                            } else {
                                R.string.passport_logout_all_apps_hint_whitelabel
                            }
                    ),
                    onClick = { selectedButton = LogoutChoice.AllAps }
                )
            }
        }
        // Without the radio group the selection stays ThisApp. Each branch reports the uid, muid
        // and every member uid.
        PassportPrimaryButton(
            text = stringResource(id = R.string.passport_logout_exit),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            onClick = {
                if (selectedButton == LogoutChoice.AllAps) {
                    // For all apps the wish goes out first, then reportAdd runs.
                    onWish(Availability.LOGOUT_ALL_APPS)
                    logoutReporter.reportAdd(
                        state.uid,
                        state.muid,
                        state.masterMembers.map { it.uid }
                    )
                } else if (selectedButton == LogoutChoice.ThisApp) {
                    // For this app the wish goes out first, then reportUpdate runs.
                    onWish(Availability.LOGOUT_THIS_APP)
                    logoutReporter.reportUpdate(
                        state.uid,
                        state.muid,
                        state.masterMembers.map { it.uid }
                    )
                }
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Cancel only emits its wish and makes no reporter call.
        PassportSecondaryButton(
            text = stringResource(id = R.string.passport_reg_cancel),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            onClick = { onWish(Availability.CANCEL) },
        )
        // Fixed 24dp gap below the cancel button that closes the sheet's content.
        Spacer(
            modifier = Modifier
                .height(height = 24.dp)
                .align(alignment = Alignment.CenterHorizontally)
        )
    }
}
