/*
 * Finds the account a stored account may be linked with. It loads the account list, looks up the
 * uid, and scans the merge candidates the list reports for that account, returning the source of
 * the first pair that the primary's linkage accepts.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.api.exception.AccountNotFoundException;
import com.yandex.passport.internal.AccountList;
import com.yandex.passport.internal.AccountLinkagePair;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import java.util.List;

public class LinkedAccountFinder {
    private final AccountsRetriever accounts;

    private final TimeProviderImpl environment;

    public LinkedAccountFinder(AccountsRetriever accounts, TimeProviderImpl environment) {
        this.accounts = accounts;
        this.environment = environment;
    }

    public ModernAccount findLinkedAccount(Uid uid) {
        try {
            AccountList accountList = accounts.retrieve();

            MasterAccount account = accountList.findAccountByUid(uid);

            // A missing uid is an error, unlike the null results below, which mean no linked
            // account.
            if (account == null) {
                throw new AccountNotFoundException(uid);
            }

            // findMergeCandidates takes a ModernAccount, so other account kinds yield null without
            // a lookup.
            if (!(account instanceof ModernAccount)) {
                return null;
            }

            ModernAccount modernAccount = (ModernAccount) account;

            List<AccountLinkagePair> linkagePairs = accountList.findMergeCandidates(modernAccount);

            if (linkagePairs.size() == 0) {
                return null;
            }

            // The first pair that passes the check wins, so list order decides among several
            // matches.
            for (AccountLinkagePair accountLinkagePair : linkagePairs) {
                // A pair counts when the primary account's linkage accepts the secondary's uid as
                // a candidate.
                if (accountLinkagePair.getPrimary().getLinkage().isCandidate(accountLinkagePair.getSecondary().getUid())) {
                    return accountLinkagePair.getSource();
                }
            }

            return null;
        } catch (Throwable thrown) {
            // Every throwable, including AccountNotFoundException, propagates as thrown; the
            // erased generic cast lets checked ones through undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
