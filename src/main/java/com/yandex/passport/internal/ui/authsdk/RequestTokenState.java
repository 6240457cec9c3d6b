/*
 * State that exchanges an authorized auth response for the final grant. It requests the login SDK
 * token with the account's master token and the response's request id. It fetches a JWT as well
 * only when the properties carry a turbo app identifier and the token has a name. Then it builds
 * an AuthSdkGrant and moves to ResultAction. Any failure is reported through the view model and
 * stops the machine.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.network.response.AuthResponse;
import com.yandex.passport.internal.network.response.TokenInfo;
import com.yandex.passport.legacy.Preconditions;

class RequestTokenState extends AuthSdkAction implements Parcelable {

    private final AuthResponse request;

    private final MasterAccount account;

    RequestTokenState(AuthResponse request, MasterAccount account) {
        this.request = request;
        this.account = account;
    }

    private RequestTokenState(Parcel parcel) {
        super(parcel);
        request = parcel.readParcelable(AuthResponse.class.getClassLoader());
        // The account must come back from the parcel; a missing one fails here instead of later in
        // process.
        account = (MasterAccount) Preconditions.checkNotNull((MasterAccount) parcel.readParcelable(AccountRow.class.getClassLoader()));
    }

    public static final Parcelable.Creator<RequestTokenState> CREATOR = new Parcelable.Creator<RequestTokenState>() {
        @Override
        public RequestTokenState createFromParcel(Parcel parcel) {
            return new RequestTokenState(parcel);
        }

        @Override
        public RequestTokenState[] newArray(int size) {
            return new RequestTokenState[size];
        }
    };

    @Override
    public AuthSdkAction process(AuthSdkViewModel viewModel) {
        try {

            // Network call on the state machine's async thread; a failure here falls into the
            // catch below.
            final TokenInfo sdkTokenInfo = viewModel.getClient().getLoginSdkToken(account.getMasterToken(), request.getRequestId());

            final JwtToken jwtToken;
            // JWT is requested only for turbo apps and only when the token has a name to exchange;
            // otherwise the grant carries a null JWT.
            if (viewModel.properties.hasTurboAppIdentifier() && sdkTokenInfo.getName() != null) {
                jwtToken = viewModel.getClient().getJwtToken(sdkTokenInfo.getName());
            } else {
                jwtToken = null;
            }

            // The grant combines the token, the account uid, the client id and both the granted
            // and requested scopes from the response.
            final AuthSdkGrant result = AuthSdkGrant.Companion.create(
                    sdkTokenInfo,
                    account.getUid(),
                    viewModel.properties.getClientId(),
                    jwtToken,
                    request.getGrantedScopes(),
                    request.getRequestedScopes());

            return new ResultAction(result);
        } catch (Exception e) {
            // Any exception, network or otherwise, becomes an error for this account, and
            // returning null stops processState.
            viewModel.onError(e, account);
            return null;
        }
    }

    @Override
    public MasterAccount getMasterAccount() {
        return account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(request, i);
        parcel.writeParcelable(account, i);
    }
}
