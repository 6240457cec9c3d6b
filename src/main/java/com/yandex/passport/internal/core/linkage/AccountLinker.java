package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.api.exception.AccountNotFoundException;
import com.yandex.passport.api.exception.MasterTokenMissingException;
import com.yandex.passport.api.exception.SimplePassportException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.PassportMessageException;
import com.yandex.passport.internal.AccountList;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.report.reporters.ReportReason;

import java.io.IOException;

import org.json.JSONException;

/**
 * Links two stored accounts through a network call, after checking that each one has a master token.
 */
public class AccountLinker {
    private final AccountsRetriever accounts;

    private final AccountsUpdater accountHandler;

    private final EnvironmentClientRegistry networkClient;

    public AccountLinker(AccountsRetriever accounts, AccountsUpdater accountHandler, EnvironmentClientRegistry networkClient) {
        this.accounts = accounts;
        this.accountHandler = accountHandler;
        this.networkClient = networkClient;
    }

    /**
     * Both uids must name stored accounts; the first missing one throws AccountNotFoundException
     * before any token is checked.
     */
    public void linkAccounts(Uid uid, Uid uid1) {
        try {
            AccountList accountList = accounts.retrieve();

            MasterAccount account = accountList.findAccountByUid(uid);

            if (account == null) {
                throw new AccountNotFoundException(uid);
            }

            MasterAccount account1 = accountList.findAccountByUid(uid1);

            if (account1 == null) {
                throw new AccountNotFoundException(uid1);
            }

            // On InvalidTokenException the account's master token is invalidated with
            // LINKAGE_ACCOUNT_PERFORMER, and the thrown exception carries its uid so callers know
            // which account failed.
            try {
                // Lets javac accept the catch below for an exception the call does not declare.
                if (false) {
                    throw (InvalidTokenException) null;
                }
                account.getMasterToken().getValueOrThrow();
            } catch (InvalidTokenException e) {
                accountHandler.invalidateMasterToken(account, ReportReason.LINKAGE_ACCOUNT_PERFORMER);
                throw new MasterTokenMissingException(account.getUid());
            }

            // Runs only after the first account passed; it fails the same way for the second
            // account.
            try {
                if (false) {
                    throw (InvalidTokenException) null;
                }
                account1.getMasterToken().getValueOrThrow();
            } catch (InvalidTokenException e2) {
                accountHandler.invalidateMasterToken(account1, ReportReason.LINKAGE_ACCOUNT_PERFORMER);
                throw new MasterTokenMissingException(account1.getUid());
            }

            MasterAccount yandexAccount = account1;
            MasterAccount providerAccount;

            // If the first account's type is 10 it is the provider and the second is
            // yandexAccount; otherwise the roles swap, so two 10s still treat the first as
            // provider.
            if (account.getType() == 10) {
                providerAccount = account;
            } else {
                providerAccount = account1;
                yandexAccount = account;
            }

            try {
                // Lets javac accept the catches below for exceptions the calls do not declare.
                if (false) {
                    throw (InvalidTokenException) null;
                }
                if (false) {
                    throw (PassportMessageException) null;
                }
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (JSONException) null;
                }
                // The client is chosen from the first account's uid whatever its role, and the
                // role tokens go in the fixed order yandexAccount then provider.
                networkClient.getClient(account.getUid().getEnvironment()).createLinkage(yandexAccount.getMasterToken(), providerAccount.getMasterToken());
            } catch (InvalidTokenException e3) {
                // No single account is known here, so the exception carries no uid and no token is
                // dropped.
                throw new MasterTokenMissingException();
            } catch (PassportMessageException e4) {
                // Each known server message drops only the token it names; any other text becomes
                // SimplePassportException with the same message.
                if ("yandex_token.invalid".equals(e4.getMessage())) {
                    accountHandler.invalidateMasterToken(yandexAccount, ReportReason.LINKAGE_ACCOUNT_PERFORMER);
                    throw new MasterTokenMissingException(yandexAccount.getUid());
                } else if ("provider_token.invalid".equals(e4.getMessage())) {
                    accountHandler.invalidateMasterToken(providerAccount, ReportReason.LINKAGE_ACCOUNT_PERFORMER);
                    throw new MasterTokenMissingException(providerAccount.getUid());
                } else {
                    throw new SimplePassportException(e4.getMessage());
                }
            } catch (IOException | JSONException e5) {
                throw new PassportIOException(e5);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
