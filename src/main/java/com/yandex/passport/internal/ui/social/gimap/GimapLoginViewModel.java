/*
 * Checks a login on a background task and creates the master account once the state holds a uid,
 * login and token. signIn sets loading on, works out an ErrorHandler for the login, and either
 * saves the login together with it or sends LoadingState.LOGIN to events. Every path ends with
 * loading set off again.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.api.ClientInfo;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.ui.DomikError;
import com.yandex.passport.internal.ui.social.gimap.GimapLoginScreen.LoadingState;
import com.yandex.passport.internal.ui.util.ErrorTracker;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.lx.Async;

import java.io.IOException;

public class GimapLoginViewModel extends BaseGimapViewModel {

    private final LoginController accountRepository;
    /**
     * Holds the LoadingState events that getEvents returns to the screen.
     */
    private final ErrorTracker events = new ErrorTracker();

    public GimapLoginViewModel(GimapViewModel environment, EventReporter analytics, LoginController loginController) {
        super(environment, analytics);
        accountRepository = loginController;
    }

    @Override
    protected MasterAccount buildAccount(EventType state) {
        // Requires that the state holds a login and a token; the uid is passed through as it is.
        return accountRepository.createAccount(
                state.getUid(),
                Preconditions.checkNotNull(state.getLogin()),
                Preconditions.checkNotNull(state.getToken()),
                ClientInfo.OTHER,
                AnalyticsFromValue.factory.createDefault());
    }

    @Override
    protected void handleResult(CalendarType errorCode) {
        super.handleResult(errorCode);
        // The base class handles the code first, then LoadingState.ERROR is sent to events.
        events.l(LoadingState.ERROR);
    }

    public void signIn(String login) {
        getLoadingLiveData().l(true);
        addCancellable(Async.run(() -> {
            try {
                // checkLogin may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                // The login is first matched locally through EventType.fromString. The server is
                // asked through checkLogin only when that match gives null.
                ErrorHandler error = ErrorHandler.find(EventType.fromString(login));
                if (error == null) {
                    error = accountRepository.checkLogin(viewModel.getEnvironment(), login);
                }
                // OTHER does not save the login; it sends LoadingState.LOGIN instead. Any other
                // value, whether matched locally or from the server, is saved with the login.
                if (error != ErrorHandler.OTHER) {
                    viewModel.saveLogin(login, error);
                } else {
                    events.l(LoadingState.LOGIN);
                }
            } catch (IOException e) {
                analytics.reportError(e);
                getErrorLiveData().l(new DomikError("network error", e));
            } catch (Throwable t) {
                analytics.reportError(t);
                getErrorLiveData().l(new DomikError(CalendarType.UNKNOWN_ERROR.message, t));
            }
            // Reached after success and after both caught failure cases, so loading always ends.
            getLoadingLiveData().l(false);
        }));
    }

    public androidx.lifecycle.E_2 getEvents() {
        return events;
    }
}
