/*
 * Shows the account profile screen: the caller's tariff, banner and button lists are kept in
 * remembered state flows, account data from the stored profile is mapped into UI models, and both
 * feed an AccountViewModel that ProfileScreen displays. Actions on the screen come back through
 * the view model's action handler to the caller's click callbacks. The profile's header, tariff
 * and button configs reach the content through composition locals. ProfileStore must already hold
 * a profile at first composition.
 */
package app.account.ui

import account.model.AccountSliderHeading as Heading
import account.ui.AccountsUiModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.account.config.ProfileButtons
import app.account.config.ProfileHeader
import app.account.config.ProfileTariffs
import app.account.core.ProfileStore
import account.AccountModel
import account.OptionalAccount as AccountUI
import androidx.compose.ui.graphics.Color
import app.compose.ProfileBanner as BannerUI
import app.compose.ProfileTariff as TariffUI
import app.state.ActionHandler as ActionType
import app.state.FlowProvider
import app.state.StateSource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Null unless provided, as DsProfile does from the stored profile.
 */
val LocalProfileHeader = compositionLocalOf<ProfileHeader?> { null }

val LocalProfileTariffs = compositionLocalOf<ProfileTariffs> { ProfileTariffs.Default }

val LocalProfileButtons = compositionLocalOf<ProfileButtons> { ProfileButtons.Default }

@Composable
fun DsProfile(
    tariffs: List<TariffUI>,
    banners: List<BannerUI>,
    buttons: List<ButtonUI>,
    onTariffClick: (String) -> Unit,
    onBannerClick: (String) -> Unit,
    onButtonClick: (String, AccountUI) -> Unit,
    modifier: Modifier = Modifier,
    accountIdState: String? = null,
    onHeadingClick: ((Heading) -> Unit)? = null,
    fallbackColor: ((AccountModel) -> Color?)? = null,
    isLoading: Boolean = true,
    moreMarger: Boolean = true,
    itemPadding: Dp = 0.dp,
    host: ProfileHost = ProfileHost.Fullscreen,
) {
    // The flows are created once with the first lists and never replaced, so a rebuilt view model
    // reads the same instances, and later lists reach them only through the emitIfChanged calls
    // below.
    val buttonsFlow = remember { MutableStateFlow(buttons) }
    val tariffsFlow = remember { MutableStateFlow(tariffs) }
    val bannersFlow = remember { MutableStateFlow(banners) }
    // Each call runs an effect keyed on the list, so a new emission happens only when the list is
    // not equal to the one from the previous composition.
    buttonsFlow.emitIfChanged(buttons)
    tariffsFlow.emitIfChanged(tariffs)
    bannersFlow.emitIfChanged(banners)
    // Taken once for the life of this composition; if the store has no profile at first
    // composition, error throws IllegalStateException.
    val profileHolder =
        remember { ProfileStore.profile() ?: error("Profile must be initialized") }

    // Rebuilt only when moreMarger changes; the callbacks captured first are kept otherwise.
    val viewModel = remember(moreMarger) {
        // fallbackColor is read only when the view model is built, so passing a new one alone has
        // no effect.
        val mapper = ConfigHolder(fallbackColor, moreMarger)
        val stateSource = object : StateSource {
            private val state: Flow<AccountsUiModel> =
                MappingFlow(profileHolder.accountsSource().accountsFlow(), mapper)

            override fun getState() = state
        }
        val originProvider = object : FlowProvider {
            override fun getPrimary() = tariffsFlow
            override fun getSecondary() = bannersFlow
            override fun getTertiary() = buttonsFlow
        }
        // Maps handler methods to callbacks: handleWithType to onButtonClick, dismiss to
        // onTariffClick, remove to onBannerClick, and handle to onHeadingClick, which does nothing
        // when that callback is null.
        val actionType = object : ActionType {
            override fun handleWithType(buttonId: String, value: AccountUI) {
                onButtonClick(buttonId, value)
            }

            override fun dismiss(tariffId: String) {
                onTariffClick(tariffId)
            }

            override fun remove(bannerId: String) {
                onBannerClick(bannerId)
            }

            override fun handle(heading: Heading) {
                onHeadingClick?.invoke(heading)
            }
        }
        AccountViewModel(
            actionDelegate = actionType,
            accountRepository = profileHolder.repository(),
            accountStateDelegate = stateSource,
            stateDelegate = originProvider,
        )
    }
    // Its collectors stop when it is rebuilt or the profile leaves composition.
    DisposableEffect(viewModel) { onDispose { viewModel.viewModelScope.cancel() } }

    CompositionLocalProvider(
        LocalProfileHeader provides profileHolder.header(),
        LocalProfileTariffs provides profileHolder.tariffs(),
        LocalProfileButtons provides profileHolder.buttons(),
    ) {
        // A null accountIdState gives an empty title, and bottomPadding takes the raw dp number,
        // so 8.dp passes 8f.
        ProfileScreen(
            modifier = modifier,
            viewModel = viewModel,
            isEnabled = isLoading,
            title = accountIdState.orEmpty(),
            bottomPadding = itemPadding.value,
            host = host,
        )
    }
}
