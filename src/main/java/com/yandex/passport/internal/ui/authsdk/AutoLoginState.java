/*
 * First state of the auth SDK flow: picks the account to authorize, or sends the user to the
 * router to pick one. With a uid filter it looks up that account. Without one it uses the only
 * stored account if there is exactly one. When it cannot choose, it launches the router and hands
 * over to AccountChangeState(null), so a cancelled router closes the flow.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.Uid;

import java.util.List;

class AutoLoginState extends AuthSdkAction implements Parcelable {

    AutoLoginState(Uid filter) {
        this.filter = filter;
    }

    private final Uid filter;

    public static final Parcelable.Creator<AutoLoginState> CREATOR = new Parcelable.Creator<AutoLoginState>() {
        @Override
        public AutoLoginState createFromParcel(Parcel parcel) {
            return new AutoLoginState(parcel);
        }

        @Override
        public AutoLoginState[] newArray(int size) {
            return new AutoLoginState[size];
        }
    };

    private AutoLoginState(Parcel parcel) {
        super(parcel);
        filter = parcel.readParcelable(Uid.class.getClassLoader());
    }


    /**
     * Clears the displayed account first so the UI shows none while the lookup runs.
     */
    private AuthSdkAction tryLoginByUid(Uid uid, AuthSdkViewModel viewModel) {
        viewModel.actions.postValue(new AuthSdkViewModel.AccountSelectedAction(null));

        final MasterAccount masterAccount = viewModel.accountsProvider.retrieve().findAccountByUid(uid);
        if (masterAccount != null) {
            return new MasterAccountAction(masterAccount);
        } else {
            // An unknown uid, e.g. a removed account, sends the user to the router with the
            // original properties.
            viewModel.launchRouter(false);
            return new AccountChangeState(null);
        }
    }

    private AuthSdkAction tryAutoLogin(AuthSdkViewModel viewModel) {
        // Exactly one account is picked without asking; zero or two or more, e.g. two stored
        // accounts, open the router.
        final List<MasterAccount> accounts = viewModel.accountsProvider.retrieve().getMasterAccounts();
        if (accounts.size() == 1) {
            final MasterAccount account = accounts.get(0);
            return new MasterAccountAction(account);
        }
        viewModel.launchRouter(false);
        // This branch runs only when filter is null, so the state passed on carries no fallback
        // uid.
        return new AccountChangeState(filter);
    }

    @Override
    public AuthSdkAction process(AuthSdkViewModel viewModel) {
        if (filter == null) {
            return tryAutoLogin(viewModel);
        } else {
            return tryLoginByUid(filter, viewModel);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(filter, i);
    }

}
