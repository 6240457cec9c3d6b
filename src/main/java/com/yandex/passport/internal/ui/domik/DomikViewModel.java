/*
 * Shared state for the Domik screens. BaseDomikFragment obtains it from the activity, so every
 * fragment there sees the same primary and secondary DomikError and the same live streams. The
 * public error setters store the error and post a pop back-stack entry to primaryErrorLive.
 * setPrimaryErrorSilently and clearSecondaryError change the fields without posting anything.
 */
package com.yandex.passport.internal.ui.domik;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.internal.network.ConnectivityLiveData;
import com.yandex.passport.internal.ui.DomikError;
import com.yandex.passport.internal.ui.base.BackStackEntry;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.util.ErrorTracker;
import com.yandex.passport.internal.ui.util.SafeLiveData;

public class DomikViewModel extends BaseViewModel {
    private DomikError primaryError;
    private final ErrorTracker primaryErrorLive = new ErrorTracker();
    private DomikError secondaryError;

    public final ErrorTracker loadingLive = new ErrorTracker();
    public final ErrorTracker phoneLive = new ErrorTracker();
    public final ErrorTracker socialLive = new ErrorTracker();
    public final ErrorTracker liteLive = new ErrorTracker();
    public final ErrorTracker exceptionLive = new ErrorTracker();
    public final ErrorTracker verifyLive = new ErrorTracker();
    public final MutableLiveData messageLive = new MutableLiveData();
    public final MutableLiveData enabledLive = SafeLiveData.create(Boolean.FALSE);
    public final ErrorTracker hintLive = new ErrorTracker();
    public final ErrorTracker resultLive = new ErrorTracker();

    private ConnectivityLiveData networkClient;

    public void setPrimaryError(DomikError error) {
        this.primaryError = error;
        // Observers receive only the pop entry, not the error itself, and must read it through
        // getPrimaryError().
        this.primaryErrorLive.postValue(BackStackEntry.createPopEntry());
    }

    public void setSecondaryError(DomikError error) {
        this.secondaryError = error;
        this.primaryErrorLive.postValue(BackStackEntry.createPopEntry());
    }

    public void postMessage(SpannableStringBuilder message) {
        // Only plain text reaches observers, because toString drops spans such as the enlargement
        // added by showMessage.
        this.messageLive.postValue(message.toString());
    }

    public void postError(PassportException exception) {
        // Wraps the exception under a fixed message so that a later onStart hands it to
        // handleError as the secondary error.
        this.secondaryError = new DomikError("unknown error", exception);
        this.exceptionLive.postValue(exception);
    }

    public void setPrimaryErrorSilently(DomikError error) {
        this.primaryError = error;
    }

    public void clearSecondaryError() {
        this.secondaryError = null;
    }

    public DomikError getPrimaryError() {
        return this.primaryError;
    }

    public DomikError getSecondaryError() {
        return this.secondaryError;
    }

    public ConnectivityLiveData getNetworkClient(Context context) {
        // Created on the first call and reused afterwards, so the context passed in later calls is
        // ignored.
        if (this.networkClient == null) {
            this.networkClient = ConnectivityLiveData.create(context);
        }
        return this.networkClient;
    }

    public ErrorTracker getPrimaryErrorLive() {
        return this.primaryErrorLive;
    }

    public ErrorTracker getExceptionLive() {
        return this.exceptionLive;
    }
}
