/*
 * Turns a BouncerState2.Roundabout into the RoundaboutItem rows shown by RoundaboutAdapter and
 * hands them over. updateItems switches to the main-immediate dispatcher, builds the rows on the
 * default dispatcher, reports them through BouncerReporter, then suspends until the adapter has
 * taken them. Each account becomes a Phonish, DefaultAccount or MasterMember row with its account
 * variant. When the grouping flag is on, the row also gets its place among neighbours sharing a
 * master uid.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.AccountType as InternalAccountType
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.model.AccountItem
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.ItemPosition
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountVariant
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialProvider
import kotlinx.coroutines.withContext

internal class RoundaboutPresenter(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adapter: RoundaboutAdapter,
    private val reporter: BouncerReporter,
    private val flagRepository: ExperimentFlagResolver
) {
    private companion object

    // Neighbouring items that share the same master uid are shown as one group.
    private fun resolveGroupType(
        item: AccountItem,
        accounts: List<AccountItem>,
        position: Int
    ): ItemPosition {
        // With the grouping flag off, every item is Simple and no neighbour lookups happen.
        if (!flagRepository.getValue(FeatureFlags.accountGrouping)) {
            return ItemPosition.Simple
        }
        // Only the items at position - 1 and position + 1 are compared. getOrNull turns the list
        // ends into null neighbours, and a null neighbour never matches the non-null uid.
        return when (val uid = item.masterUid) {
            null -> ItemPosition.Simple
            else -> {
                val prev = accounts.getOrNull(position - 1)
                val next = accounts.getOrNull(position + 1)
                val prevIsNotFromGroup = prev?.masterUid != uid
                val nextIsNotFromGroup = next?.masterUid != uid
                // Example: masterUids [null, 7, 7, 7, 5] give Simple, FirstInGroup, MidInGroup,
                // LastInGroup, Simple. A single 7 between other uids stays Simple.
                if (prevIsNotFromGroup && nextIsNotFromGroup) return ItemPosition.Simple
                if (prevIsNotFromGroup) return ItemPosition.FirstInGroup
                if (nextIsNotFromGroup) return ItemPosition.LastInGroup
                return ItemPosition.MidInGroup
            }
        }
    }

    /**
     * The email suffix check runs before the type switch, so a matching account is Employee
     * whatever its account type.
     */
    private fun resolveAccountItemType(item: MasterAccount): AccountVariant {
        if (item.email?.endsWith("@staff.example") == true) {
            return AccountVariant.Employee
        }

        return when (item.accountType) {
            // A PORTAL account is split by whether it has a phone number.
            AccountType.PORTAL -> if (item.phoneNumber != null) AccountVariant.Portal else AccountVariant.PortalWithoutPhone
            AccountType.LITE -> AccountVariant.Lite
            AccountType.PDD -> AccountVariant.Pdd
            AccountType.SOCIAL -> {
                val provider = when (item.socialConfiguration) {
                    PassportSocialConfiguration.SOCIAL_VKONTAKTE -> SocialProvider.VKONTAKTE
                    PassportSocialConfiguration.SOCIAL_FACEBOOK -> SocialProvider.FACEBOOK
                    PassportSocialConfiguration.SOCIAL_TWITTER -> SocialProvider.TWITTER
                    PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> SocialProvider.ODNOKLASSNIKI
                    PassportSocialConfiguration.SOCIAL_MAILRU -> SocialProvider.MAILRU
                    PassportSocialConfiguration.SOCIAL_GOOGLE -> SocialProvider.GOOGLE
                    PassportSocialConfiguration.SOCIAL_ESIA -> SocialProvider.ESIA
                    else -> {
                        // Any other social configuration is logged only when the logger is
                        // enabled, and the row then uses FACEBOOK.
                        if (PassportLogger.isEnabled()) {
                            PassportLogger.log("Unsupported social ${item.socialConfiguration}")
                        }
                        SocialProvider.FACEBOOK
                    }
                }
                AccountVariant.SocialVariant(provider)
            }
            AccountType.CHILDISH -> AccountVariant.Childish
            else -> AccountVariant.Other
        }
    }

    /**
     * Works on the member's internal account type and has no employee, social or phone cases.
     * PORTAL here always gives Portal.
     */
    private fun resolveAccountTypeItem(item: AccountItem.MemberAccount) =
        when (item.accountType) {
            InternalAccountType.PORTAL -> AccountVariant.Portal
            InternalAccountType.LITE -> AccountVariant.Lite
            InternalAccountType.PDD -> AccountVariant.Pdd
            InternalAccountType.CHILDISH -> AccountVariant.Childish
            else -> AccountVariant.Other
        }

    private fun createRoundaboutItem(
        item: AccountItem,
        accounts: List<AccountItem>,
        position: Int,
        loginProperties: LoginProperties
    ) = when (item) {
        is AccountItem.CommonAccount -> {
            // Phonish rows skip the variant and group position. A missing phone number becomes an
            // empty string.
            if (item.masterAccount.isPhonish) {
                RoundaboutItem.Phonish(
                    item.masterAccount,
                    item.masterAccount.phoneNumber.orEmpty(),
                    loginProperties.uiProperties.deleteMessage
                )
            } else {
                val masterAccount = item.masterAccount
                // The contact field prefers email and falls back to the login only when it
                // contains "@". The Plus mark needs both the account's Plus and plusProperties
                // enabled.
                RoundaboutItem.DefaultAccount(
                    masterAccount,
                    masterAccount.publicName,
                    masterAccount.displayLogin,
                    masterAccount.phoneNumber,
                    masterAccount.email ?: masterAccount.login?.takeIf { it.contains("@") },
                    masterAccount.avatarUrl?.let { CommonUrl(it) },
                    masterAccount.hasPlus && loginProperties.uiProperties.plusProperties.isPlusEnabled,
                    resolveAccountItemType(masterAccount),
                    loginProperties.uiProperties.deleteMessage,
                    item.badges,
                    resolveGroupType(item, accounts, position)
                )
            }
        }
        is AccountItem.MemberAccount -> RoundaboutItem.MasterMember(
            item.uid,
            item.masterUid,
            item.displayLogin,
            item.publicName,
            item.phoneNumber,
            item.avatarUrl,
            item.badges,
            resolveAccountTypeItem(item),
            item.hasPlus,
            resolveGroupType(item, accounts, position)
        )
    }

    // The "add new" item always goes after the accounts.
    private suspend fun mapItemsWithDispatcher(roundabout: BouncerState2.Roundabout): List<RoundaboutItem> = withContext(coroutineDispatchers.default) {
        // The index i is the item's position in accounts, which resolveGroupType needs to find its
        // neighbours.
        val accounts = roundabout.accounts
        accounts.mapIndexed { i, item ->
            createRoundaboutItem(item, accounts, i, roundabout.loginProperties)
        } + RoundaboutItem.Header
    }

    /**
     * The mapping runs on the default dispatcher, while reporting and submission run on
     * mainImmediate. The call returns only after submitAndAwait finishes.
     */
    suspend fun updateItems(roundabout: BouncerState2.Roundabout) {
        withContext(coroutineDispatchers.mainImmediate) {
            val listViews = mapItemsWithDispatcher(roundabout)
            // The report covers the full list, including the trailing Header, before the adapter
            // receives it.
            reporter.reportItems(listViews)
            adapter.submitAndAwait(listViews)
        }
    }
}
