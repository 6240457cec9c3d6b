/*
 * Turns an accounts model into slider rows, then into counter and status flows for each row, keyed
 * by the slider item key. buildUiModel maps each account to a User row and derives its title,
 * secondary title, status text and avatar from the names, email, monogram and avatar URL. When
 * asked, it appends an AddAccount row. createCounters and createStatuses walk the same rows, so
 * their map keys match the rows' keys, and the add-account entry gets a constant flow. Status
 * values from StatusFactory are remapped to icon or dot presets by a small hand-written Flow
 * wrapper.
 */
package account.ui

import account.AccountModel
import account.AccountUid
import account.AccountsModel
import account.model.AccountSliderHeading
import androidx.compose.ui.graphics.Color
import design.utils.parseColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import status.CounterFactory
import status.Status
import status.Status.*
import status.StatusFactory
import ui.atoms.DotPreset as PresenceStatus
import ui.atoms.IconPreset as StatusLevel

/**
 * Основная модель для построения ячеек в слайдере аккаунтов
 * @param accounts ячейки слайдера аккаунтов
 */
data class AccountsUiModel(
    val currentUid: AccountUid,
    val accounts: List<AccountRow>,
) {
    /**
     * Each Avatar row gets the factory's counter for its uid; associate keeps only the last value
     * when two rows share a key.
     */
    fun createCounters(counterFactory: CounterFactory): Map<String, StateFlow<*>> {
        return accounts
            .associate { row ->
                row.sliderItem.key to when (val sliderItem = row.sliderItem) {
                    is SliderItem.Avatar -> counterFactory.counterFor(sliderItem.uid)
                    // The add-account button has no counter, so it gets a fixed flow holding 0.
                    SliderItem.AddAccount -> MutableStateFlow(value = 0)
                }
            }
    }

    /**
     * Each status flow is started eagerly in scope, so collecting the account's upstream begins at
     * once and lasts while scope is active; the flow reads null until the first mapped value
     * arrives.
     */
    fun createStatuses(
        statusFactory: StatusFactory,
        scope: CoroutineScope,
    ): Map<String, StateFlow<*>> {
        return accounts
            .associate { row ->
                row.sliderItem.key to when (val sliderItem = row.sliderItem) {
                    is SliderItem.Avatar ->
                        MappedStatusFlow(upstream = statusFactory.statusFor(sliderItem.uid))
                            .stateIn(
                                scope = scope,
                                started = SharingStarted.Eagerly,
                                initialValue = null,
                            )
                    // A fixed null flow, so the add-account button shows no status.
                    SliderItem.AddAccount -> MutableStateFlow(value = null)
                }
            }
    }

    // Переводит статус аккаунта в значение иконки статуса
    private class MappedStatusFlow(
        private val upstream: Flow<Status?>
    ) : Flow<Enum<*>?> {
        /**
         * Stays cold like its upstream: each collect collects upstream again and forwards every
         * value after mapping.
         */
        override suspend fun collect(collector: FlowCollector<Enum<*>?>) {
            upstream.collect(MappedStatusCollector(collector = collector))
        }

        private class MappedStatusCollector(
            private val collector: FlowCollector<Enum<*>?>,
        ) : FlowCollector<Status?> {
            /**
             * Three Status values map to icon levels and three to presence dots; null and any
             * other status reach the else branch and emit null.
             */
            override suspend fun emit(value: Status?) {
                collector.emit(when (value) {
                    Live -> StatusLevel.Success
                    Alarm -> StatusLevel.Danger
                    Sleep -> StatusLevel.Unknown

                    Available -> PresenceStatus.Online
                    DoNotDisturb -> PresenceStatus.Busy
                    Away -> PresenceStatus.Away
                    else -> null
                })
            }
        }
    }

    companion object Factory {

        /**
         * Row order follows accounts.accounts. fallbackColor is used only for initials avatars
         * whose monogramColor is missing or fails to parse; passing null leaves them without a
         * colour.
         */
        fun buildUiModel(
            accounts: AccountsModel,
            fallbackColor: ((AccountModel) -> Color?)?,
            withAddAccount: Boolean,
        ): AccountsUiModel {

            val rows = accounts.accounts.map { account ->
                val mainTitle = joinName(account.firstName, account.lastName, account.email)
                // The email is kept as the second line only when it differs from mainTitle, so a
                // title that fell back to the email is not shown twice.
                val secondaryTitle = account.email.takeDistinctIf(mainTitle)
                // A null, empty or whitespace-only status gives no additional text.
                val additionalText = account.status.takeNonBlank()

                AccountRow.User(
                    uid = account.uid,
                    accountSliderHeading = AccountSliderHeading(
                        mainTitle = mainTitle,
                        secondaryTitle = secondaryTitle,
                        additionalText = additionalText
                    ),
                    sliderItem = SliderItem.create(
                        uid = account.uid,
                        hasPlus = account.hasPlus,
                        avatarModel = account.buildAvatar(fallbackColor),
                        contentDescription = "$mainTitle. ${account.email}"
                    ),
                    isPaid = account.isPaid,
                )
            }
            // The add-account row shows no text, so every heading field is empty.
            val heading = AccountSliderHeading(mainTitle = "", secondaryTitle = "", additionalText = "")
            // At most one AddAccount row is appended, and it is always last.
            val rows1 = rows + when (withAddAccount) {
                true -> listOf(AccountRow.AddAccount(accountSliderHeading = heading, sliderItem = SliderItem.AddAccount))
                false -> emptyList()
            }
            val currentUid = accounts.currentUid

            return AccountsUiModel(currentUid = currentUid, accounts = rows1,)
        }

        fun joinName(firstName: String?, lastName: String?, fallback: String?): String {
            val full = when {
                firstName != null -> when {
                    lastName != null -> "$firstName $lastName"
                    else -> firstName
                }
                lastName != null -> lastName
                else -> ""
            }

            return when {
                full.isNotBlank() -> full
                else -> fallback ?: ""
            }
        }

        /**
         * Returns the receiver unless it equals other, in which case it returns null.
         */
        private fun String?.takeDistinctIf(other: String): String? {
            return this
                .takeUnless(other::equals)
        }

        private fun String?.takeNonBlank(): String? {
            return this.takeUnless(String?::isNullOrBlank)
        }

        /**
         * Picks initials in this order: a non-blank monogram uppercased whole, then the first
         * letter of each name when both are non-blank, then the first two characters of the first
         * non-blank of firstName, lastName or fallback, else null. Example: anna, lee gives AL;
         * anna, null gives AN.
         */
        private fun buildInitials(
            firstName: String?,
            lastName: String?,
            fallback: String?,
            monogram: String?,
        ): String? {
            if (monogram.isNullOrBlank().not()) {
                return monogram?.uppercase()
            }

            if (firstName.isNullOrBlank().not() && lastName.isNullOrBlank().not()) {
                return buildString {
                    append(firstName?.take(n = 1)?.uppercase())
                    append(lastName?.take(n = 1)?.uppercase())
                }
            }

            if (firstName.isNullOrBlank().not()) {
                return firstName?.take(n = 2)?.uppercase()
            }

            if (lastName.isNullOrBlank().not()) {
                return lastName?.take(n = 2)?.uppercase()
            }

            if (fallback.isNullOrBlank().not()) {
                return fallback?.take(n = 2)?.uppercase()
            }

            return null
        }

        private fun AccountModel.buildAvatar(
            fallbackColor: ((AccountModel) -> Color?)?
        ): AvatarModel {
            val initials = buildInitials(
                firstName = firstName,
                lastName = lastName,
                fallback = email,
                monogram = monogram,
            )

            // A monogramColor that throws while parsing is caught and treated as absent, so the
            // fallback colour applies instead.
            val color = monogramColor
                ?.let {
                    try {
                        Color(parseColor(it))
                    } catch (e: Exception) {
                        null
                    }
                }

            // A non-blank avatarUrl wins over initials, and with neither the placeholder is used;
            // the !! relies on the blank check having just ruled out null.
            return when {
                avatarUrl.isNullOrBlank().not() -> AvatarModel.Image(avatarUrl = avatarUrl!!)
                initials != null -> AvatarModel.OnlyName(
                    initials = initials,
                    color = color ?: fallbackColor?.let { it(this) },
                )
                else -> AvatarModel.Placeholder
            }
        }
    }
}
