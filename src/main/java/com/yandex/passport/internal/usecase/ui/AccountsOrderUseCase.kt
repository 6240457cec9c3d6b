/*
 * Orders a list of account items for display. When the accounts order flag is on, items that carry
 * a master uid are grouped by that uid value. Otherwise only common accounts are kept, split into
 * top-level accounts and accounts placed after a parent found in the children map. Every group is
 * sorted with one shared ItemComparator, which picks the account, member or mixed comparison from
 * the runtime types of the two items.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.entities.AccountType
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.ui.bouncer.model.AccountItem

/**
 * Orders bouncer account items. When the flag is on, items that have a master uid come first,
 * grouped by that uid. Common accounts follow, each one directly followed by the accounts
 * that are listed among its children.
 */
internal class AccountsOrderUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val flagRepository: ExperimentFlagResolver,
) : UseCase<AccountsOrderUseCase.Params, List<AccountItem>>(coroutineDispatchers.default) {

    companion object {
        /**
         * One comparator instance serves every call; it and its sub-comparators hold no per-call
         * state.
         */
        private val itemComparator = ItemComparator()
    }

    /**
     * @return Uid string of the parent whose children list contains [uid], or null if there is none.
     */
    private fun findChildName(
        list: List<Pair<String, List<Uid>>>,
        uid: Uid,
    ): String? = list.find { (_, value) -> uid in value }?.first

    @Suppress("MagicNumber")
    override suspend fun run(params: Params): List<AccountItem> {
        // Keyed by master uid value. mutableMapOf keeps insertion order, so groups come out in the
        // order their first item appeared in params.accounts, and an item equal to one already in
        // its set is added once.
        val accountIdsMap: MutableMap<Long, MutableSet<AccountItem>> = mutableMapOf()
        val noAccountIdsList: MutableList<AccountItem.CommonAccount> = mutableListOf()
        val isAccountsOrderEnabled = flagRepository.getValue(AnnouncingFlag.accountsOrderFlag)
        params.accounts.forEach { item ->
            val masterUid = item.masterUid
            // With the flag off, every item takes the else branch, and any item that is not a
            // CommonAccount is dropped from the result.
            if (masterUid != null && isAccountsOrderEnabled) {
                accountIdsMap.getOrPut(masterUid.value) { mutableSetOf() }.add(item)
            } else {
                (item as? AccountItem.CommonAccount)?.let { noAccountIdsList.add(it) }
            }
        }
        val representedList: MutableList<Pair<String, AccountItem.CommonAccount>> = mutableListOf()
        val filteredList: MutableList<AccountItem.CommonAccount> = mutableListOf()
        val parentsList: MutableList<String> = noAccountIdsList
            .mapTo(mutableListOf()) { it.masterAccount.uidString }
        // Keeps only the children-map entries whose key is the uid string of one of the kept
        // common accounts.
        val filterdChildren = params.children
            .filter { it.key in parentsList }
            .map { it.toPair() }
        /**
         * Test all accountsList batches by filtered children list in order to represent theirs children
         */
        noAccountIdsList.forEach { accountItem ->
            if (accountItem.masterAccount.hasChildren) {
                // Only accounts flagged hasChildren are looked up. A hit places the account under
                // the returned parent key; a miss leaves it top-level.
                val testName: String? = findChildName(
                    list = filterdChildren,
                    uid = accountItem.masterAccount.uid
                )
                testName?.run { representedList.add(testName to accountItem) }
                    ?: filteredList.add(accountItem)
            } else {
                filteredList.add(accountItem)
            }
        }
        // Output order is every master-uid group first, then each sorted top-level account
        // followed directly by its own sorted accounts from representedList. For example,
        // top-level A and B with C mapped to A gives A, C, B.
        val result: MutableList<AccountItem> = mutableListOf()
        accountIdsMap.forEach { (_, value) ->
            result.addAll(value.sortedWith(itemComparator))
        }
        filteredList.sortedWith(itemComparator).forEach { item: AccountItem.CommonAccount ->
            result.add(item)
            // An account in representedList is emitted only where its parent key equals a
            // top-level account's uid string.
            representedList.filter { it.first == item.masterAccount.uidString }
                .map { it.second }
                .sortedWith(itemComparator)
                .toCollection(result)
        }
        return result
    }

    data class Params(
        val accounts: List<AccountItem>,
        val children: Map<String, List<Uid>>,
    )

    internal class AccountItemComparator : Comparator<AccountItem.CommonAccount> {
        override fun compare(o1: AccountItem.CommonAccount, o2: AccountItem.CommonAccount): Int {
            // Passing o2 before o1 makes these keys descending: more badges, higher priority, and
            // lite (true) before non-lite come first.
            val descendingResult = compareValuesBy(
                o2,
                o1,
                { it.badges.size },
                { it.masterAccount.priority },
                { it.masterAccount.isLite }
            )
            if (descendingResult != 0) return descendingResult
            // Ties fall back to ascending lastUsedOrder, then case-insensitive login, first name
            // and display login; a null name sorts before a non-null one.
            return compareValuesBy(
                o1,
                o2,
                { it.masterAccount.lastUsedOrder },
                { it.masterAccount.login.lowercase() },
                { it.masterAccount.firstName?.lowercase() },
                { it.masterAccount.displayLogin?.lowercase() }
            )
        }
    }

    internal class ChildItemComparator : Comparator<AccountItem.MemberAccount> {
        override fun compare(o1: AccountItem.MemberAccount, o2: AccountItem.MemberAccount): Int {
            // More badges come first. Then PORTAL members precede the others, because false sorts
            // before true, and names follow in ascending order with nulls first.
            val badgesResult = compareValues(o2.badges.size, o1.badges.size)
            if (badgesResult != 0) return badgesResult
            return compareValuesBy(
                o1,
                o2,
                { it.accountType != AccountType.PORTAL },
                { it.publicName?.lowercase() },
                { it.displayLogin?.lowercase() }
            )
        }
    }

    internal class ItemComparator : Comparator<AccountItem> {
        private val accountComparator: Comparator<AccountItem.CommonAccount> = AccountItemComparator()
        private val childComparator: Comparator<AccountItem.MemberAccount> = ChildItemComparator()

        private fun compareAccountWithChild(account: AccountItem.CommonAccount, child: AccountItem.MemberAccount): Int {
            // A negative result places the account first, and more badges decides before anything
            // else.
            val badgesResult = compareValues(child.badges.size, account.badges.size)
            if (badgesResult != 0) return badgesResult
            // A lite account precedes a non-portal child, since compareValues(false, true) = -1. A
            // portal child precedes a non-lite account, since true against false gives 1.
            val typeResult = compareValues(child.accountType == AccountType.PORTAL, account.masterAccount.isLite)
            if (typeResult != 0) return typeResult
            val nameResult = compareValues(
                account.masterAccount.publicName?.lowercase(),
                child.publicName?.lowercase()
            )
            if (nameResult != 0) return nameResult
            return compareValues(
                account.masterAccount.displayLogin?.lowercase(),
                child.displayLogin?.lowercase()
            )
        }

        override fun compare(o1: AccountItem, o2: AccountItem): Int {
            // Any pair not covered by the four typed branches reaches the else branch, where a
            // CommonAccount sorts before another item type and two such other items compare equal.
            return when {
                o1 is AccountItem.CommonAccount && o2 is AccountItem.CommonAccount -> accountComparator.compare(o1, o2)
                o1 is AccountItem.MemberAccount && o2 is AccountItem.MemberAccount -> childComparator.compare(o1, o2)
                o1 is AccountItem.CommonAccount && o2 is AccountItem.MemberAccount -> compareAccountWithChild(o1, o2)
                // The result is negated so it keeps the o1-before-o2 sense after the arguments are
                // swapped.
                o1 is AccountItem.MemberAccount && o2 is AccountItem.CommonAccount -> compareAccountWithChild(o2, o1) * -1
                else -> compareValues(o2 is AccountItem.CommonAccount, o1 is AccountItem.CommonAccount)
            }
        }
    }
}
