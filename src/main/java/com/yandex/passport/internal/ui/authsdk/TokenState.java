/*
 * State reached once an auth response exists for an account: decides whether the user must confirm
 * before a token is requested. If the response requires confirmation or the properties force it,
 * it shows the authorized screen and stops. AuthSdkViewModel.resumeAfterToken later replaces it
 * with RequestTokenState. Otherwise it moves straight to RequestTokenState with the same response
 * and account.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.network.response.AuthResponse;
import com.yandex.passport.legacy.Preconditions;

class TokenState extends AuthSdkAction implements Parcelable {

    final AuthResponse response;

    final MasterAccount account;

    TokenState(AuthResponse response, MasterAccount account) {
        this.response = response;
        this.account = account;
    }

    public static final Parcelable.Creator<TokenState> CREATOR = new Parcelable.Creator<TokenState>() {
        @Override
        public TokenState createFromParcel(Parcel parcel) {
            return new TokenState(parcel);
        }

        @Override
        public TokenState[] newArray(int size) {
            return new TokenState[size];
        }
    };

    private TokenState(Parcel parcel) {
        super(parcel);
        response = parcel.readParcelable(AuthResponse.class.getClassLoader());
        // A null account from the parcel fails here, since getMasterAccount and launchRouter rely
        // on it.
        account = (MasterAccount) Preconditions.checkNotNull((MasterAccount) parcel.readParcelable(AccountRow.class.getClassLoader()));
    }

    @Override
    public AuthSdkAction process(AuthSdkViewModel viewModel) {
        // Either flag alone forces confirmation; only when both are false is the token requested
        // without the user.
        if (response.isConfirmationRequired() || viewModel.properties.getForceConfirm()) {
            viewModel.onAuthorized(response, account);
            // Returning null pauses the machine in this state, which resumeAfterToken and
            // launchRouter both check for.
            return null;
        } else {
            return new RequestTokenState(response, account);
        }
    }


    @Override
    public MasterAccount getMasterAccount() {
        return account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(response, i);
        parcel.writeParcelable(account, i);
    }
}
