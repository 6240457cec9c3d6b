/*
 * Loads the master accounts on an asynchronous task, narrows them with a filter built from the
 * login properties, and passes both the full list and the filtered list to the callback. The task
 * is registered with addCanceller so the interaction can cancel it. The filter excludes SOCIAL
 * accounts when social authorization is turned off. It excludes LITE accounts in every case.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.api.AccountType;
import com.yandex.passport.internal.AccountList;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.entities.AccountsFilter;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.common.logger.PassportLogger;
import com.yandex.passport.legacy.lx.Async;

import java.util.ArrayList;
import java.util.List;

public class AccountsListInteraction extends BaseInteraction {
    private final AccountsRetriever accountsProvider;
    private final AccountFilterRepository filter;
    private final AccountsListCallback callback;

    public AccountsListInteraction(
            AccountsRetriever accountsProvider,
            AccountFilterRepository filterRepository,
            AccountsListCallback callback
    ) {
        this.accountsProvider = accountsProvider;
        this.filter = filterRepository;
        this.callback = callback;
    }

    public void loadAccounts(LoginProperties loginProperties) {
        addCanceller(Async.execute(() -> {
            List<MasterAccount> asList;
            AccountList accountList;
            // A SecurityException from retrieval is logged and replaced by empty lists, so the
            // callback still runs, with no accounts.
            try {
                accountList = accountsProvider.retrieve();
                asList = accountList.getMasterAccounts();
            } catch (SecurityException e) {
                PassportLogger.INSTANCE.error("SecurityException: ", e);
                asList = new ArrayList<>();
                accountList = new AccountList(new ArrayList<>());
            }
            AccountsFilter f = loginProperties.getFilter();

            if (!loginProperties.getVisualProperties().isSocialAuthorizationEnabled()) {
                f = new AccountsFilter.Builder(f)
                        .exclude(AccountType.SOCIAL)
                        .build();
            }
            // LITE is added only when the filter does not already exclude it, so no extra builder
            // pass is needed in that case.
            if (!f.excludes(AccountType.LITE)) {
                 f = new AccountsFilter.Builder(f)
                        .exclude(AccountType.LITE)
                        .build();
            }
            List<MasterAccount> accounts = filter.filter(asList, f);
            // accountList stays unfiltered, while accounts holds only the entries that pass the
            // adjusted filter.
            callback.onAccountsLoaded(accountList, accounts, loginProperties);
        }));
    }

    public interface AccountsListCallback {

        void onAccountsLoaded(AccountList accountList, List<MasterAccount> accounts, LoginProperties loginProperties);
    }
}
