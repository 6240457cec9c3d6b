/*
 * A state-machine step that waits for the account chooser launched earlier to return. It stops the
 * machine and remembers a fallback uid and whether cancelling may close the flow. The state is
 * parcelled so it survives view model recreation, and the fields are read back in the same order
 * they were written.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.entities.Uid;

class AccountChangeState extends AuthSdkAction implements Parcelable {

    /**
     * Uid to fall back to if the chooser is cancelled; null means no fallback, so cancelling
     * closes the flow.
     */
    final Uid filter;

    final boolean cancellable;

    AccountChangeState(Uid filter) {
        // Defaults to not cancellable, so a cancelled chooser with a non-null filter resumes
        // auto-login for that uid.
        this(filter, false);
    }

    AccountChangeState(Uid filter, boolean cancellable) {
        this.filter = filter;
        this.cancellable = cancellable;
    }

    public static final Parcelable.Creator<AccountChangeState> CREATOR = new Parcelable.Creator<AccountChangeState>() {
        @Override
        public AccountChangeState createFromParcel(Parcel parcel) {
            return new AccountChangeState(parcel);
        }

        @Override
        public AccountChangeState[] newArray(int size) {
            return new AccountChangeState[size];
        }
    };

    private AccountChangeState(Parcel parcel) {
        super(parcel);
        filter = parcel.readParcelable(Uid.class.getClassLoader());
        // A byte of 0 reads back as false and any other value as true, matching the 1/0 written in
        // writeToParcel.
        cancellable = parcel.readByte() != 0;
    }

    @Override
    public AuthSdkAction process(AuthSdkViewModel viewModel) {
        // Returning null stops AuthSdkViewModel.processState; the flow resumes only when
        // onActivityResult replaces this state.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(filter, i);
        parcel.writeByte((byte) (cancellable ? 1 : 0));
    }
}
