/*
 * Builds the profile screen. ProfileScreen collects four view-model flows as Compose state, works
 * out whether the selected account is paid and whether the banner list is empty, and passes both
 * to a remembered LazyColumn content lambda. That lambda runs profileContent, which adds items in
 * a fixed order: a top padding spacer, the top section, tariff items, profile buttons, an optional
 * sign-out item and a bottom padding spacer. Every callback given to these sections is one of the
 * Reference wrappers that forward to AccountViewModel. A weighted Spacer below the list fills the
 * remaining height.
 */
package app.account.ui

import account.ui.AccountRow
import account.ui.AccountsUiModel
import account.ui.ButtonModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.addProfileButtons
import app.compose.addTariffItems
import app.compose.addTopSection
import app.design.compose.DesignSystem

@Composable
fun ProfileScreen(
    modifier: Modifier,
    viewModel: AccountViewModel,
    isEnabled: Boolean,
    title: String,
    bottomPadding: Float,
    host: ProfileHost
) {
    // The State holders themselves are passed on to profileContent, which reads their current
    // values each time the list content runs.
    val accountState = viewModel.accountState.collectAsState()
    val bannerState = viewModel.bannerState.collectAsState()
    val tariffState = viewModel.tariffState.collectAsState()
    val buttonState = viewModel.buttonState.collectAsState()
    // Reading accountState and bannerState here makes ProfileScreen recompose when either changes,
    // which recomputes these two flags.
    val dep = getSelectorState(state = accountState)
    val isSelectedEnabled = isSelectedAccountEnabled(selector = dep)
    val isBannerEmpty = getAccounts(state = bannerState).isEmpty()
    val listState = rememberLazyListState()

    // remember keeps one lambda instance until any listed key changes. The State holders are
    // compared by identity, so a new value inside them does not by itself replace the lambda.
    val content = remember<LazyListScope.() -> Unit>(
        host,
        accountState,
        viewModel,
        bannerState,
        isSelectedEnabled,
        isBannerEmpty,
        title,
        tariffState,
        buttonState,
        isEnabled,
        bottomPadding
    ) {
        {
            // The LazyListScope receiver of the lambda is passed as the last argument, so
            // profileContent can add items to it.
            profileContent(
                host,
                viewModel,
                isSelectedEnabled,
                isBannerEmpty,
                title,
                isEnabled,
                bottomPadding,
                accountState,
                bannerState,
                tariffState,
                buttonState,
                this
            )
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The testTag lets UI tests find the scrolling list as SCROLLING_CONTAINER.
        LazyColumn(
            modifier = Modifier
                .background(color = DesignSystem.colors.listBackground)
                .testTag("SCROLLING_CONTAINER"),
            state = listState,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
        // weight(1f) inside the Column gives this Spacer whatever height is left below the list,
        // painted with the plain background colour rather than the list colour.
        Spacer(
            modifier = Modifier
                .background(color = DesignSystem.colors.background)
                .fillMaxSize()
                .weight(1f)
        )
    }
}

/**
 * Each of these helpers returns state.value unchanged, so the read happens in whichever composable
 * or lazy scope calls it.
 */
private fun getSelectorState(state: State<AccountsUiModel>): AccountsUiModel = state.value

private fun getAccounts(state: State<List<Any?>>): List<Any?> = state.value

private fun getBanners(state: State<List<Any?>>): List<Any?> = state.value

private fun getButtons(state: State<List<Any?>>): List<Any?> = state.value

/** Whether the first account row matching the selected uid is paid. */
private fun isSelectedAccountEnabled(selector: AccountsUiModel): Boolean {
    // Only User rows are searched. Example: rows User(a, unpaid) and User(b, paid) with currentUid
    // b give true; a currentUid with no matching User row gives false.
    val account = selector.accounts
        .filterIsInstance<AccountRow.User>()
        .firstOrNull { it.uid == selector.currentUid }
    return account?.isPaid ?: false
}

/**
 * The order of the calls below is the on-screen order of the list items.
 */
private fun profileContent(
    host: ProfileHost,
    viewModel: AccountViewModel,
    isSelectedEnabled: Boolean,
    isBannerEmpty: Boolean,
    title: String,
    isEnabled: Boolean,
    bottomPadding: Float,
    accountState: State<AccountsUiModel>,
    bannerState: State<List<Any?>>,
    tariffState: State<List<Any?>>,
    buttonState: State<List<Any?>>,
    helper: LazyListScope
) {

    // The first item is a full-width spacer host.topPadding dp tall, which pushes the top section
    // down.
    addPaddingItem(
        scope = helper,
        bottomPadding = host.topPadding
    )

    // The state is read again here, so the top section gets the value current when this content
    // runs rather than the one captured when the lambda was built.
    val dep = getSelectorState(state = accountState)

    // bannerState supplies the top section's list; isBannerEmpty, computed from the same flow in
    // ProfileScreen, is passed alongside it.
    val accounts = getAccounts(state = bannerState)

    // New wrapper instances are created on every run. These classes keep identity equality, so
    // callbacks from two runs are never equal.
    val accountChanged = AccountChangedReference(viewModel)

    val addAccount = AddAccountReference(viewModel)

    helper.addTopSection(
        accounts,
        isSelectedEnabled,
        BannerClickReference(viewModel),
        dep,
        isBannerEmpty,
        accountChanged,
        addAccount,
        title,
        HeadingLongClickReference(viewModel)
    )

    // The tariff list and the selected account's paid flag drive the tariff items; a tariff click
    // forwards its tag to onTariffSelected.
    val tariffs = getBanners(state = tariffState)

    helper.addTariffItems(
        tariffs,
        isSelectedEnabled,
        TariffClickReference(viewModel)
    )

    // The button flow carries the groups of ButtonModel that DsProfile was given.
    @Suppress("UNCHECKED_CAST")
    helper.addProfileButtons(
        getButtons(state = buttonState) as List<List<ButtonModel>>,
        ButtonClickReference(viewModel)
    )

    // The sign-out item is added only when the screen is enabled and the button list has entries.
    // Its fixed key keeps the item's identity stable across list updates.
    if (isEnabled && getButtons(state = buttonState).isNotEmpty()) {
        helper.item(
            key = "SIGN_OUT_BUTTON_ID",
            contentType = "SIGN_OUT_BUTTON_ID"
        ) {
            SignOutButtonContent(
                viewModel = viewModel,
                buttonState = buttonState
            )
        }
    }
    // The last item is a spacer bottomPadding dp tall.
    addPaddingItem(
        scope = helper,
        bottomPadding = bottomPadding
    )
}

/**
 * Lets SignOutButtonContent read the button list through the private getButtons helper.
 */
internal fun getSignOutButtons(state: State<List<Any?>>): List<Any?> = getButtons(state = state)

/**
 * Each call adds one unkeyed item, and the Float is used directly as dp: for example, 16f gives a
 * full-width spacer 16.dp tall.
 */
private fun addPaddingItem(
    scope: LazyListScope,
    bottomPadding: Float
) {
    scope.item {
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .height(bottomPadding.dp)
                .background(color = DesignSystem.colors.background)
        )
    }
}
