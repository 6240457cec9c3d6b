/*
 * Runs an IMAP login on an asynchronous task, reporting progress through isLoading and errors
 * through messages as DomikError values, while the callback creates and saves the account. If
 * ErrorHandler.resolve returns a handler for the email, the login stops there and the callback
 * receives the login with that handler. Otherwise createAccount runs, then saveAccount with its
 * result. Failures are routed by type: GimapAuthException parts go to dedicated callback methods,
 * and IO and other throwables go to onError.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.ui.DomikError;
import com.yandex.passport.internal.ui.social.gimap.CalendarType;
import com.yandex.passport.internal.ui.social.gimap.ErrorHandler;
import com.yandex.passport.internal.ui.social.gimap.EventType;
import com.yandex.passport.internal.ui.social.gimap.GimapAuthException;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.lx.Async;

import java.io.IOException;

import org.json.JSONException;

public class ImapLoginInteraction extends BaseInteraction {

    private final ImapLoginCallback callback;

    public ImapLoginInteraction(ImapLoginCallback callback) {
        this.callback = callback;
    }

    public void loginWithImap(EventType params) {
        // Posted before the task is queued, so observers see loading at once.
        isLoading.postValue(true);

        addCanceller(Async.execute(() -> {
            try {
                // the callback may throw these checked exceptions without declaring them
                if (false) {
                    throw (GimapAuthException) null;
                }
                if (false) {
                    throw (IOException) null;
                }
                ErrorHandler error = ErrorHandler.resolve(params.getEmail());
                if (error != null) {
                    // A resolved handler counts as success with extra data; the method returns
                    // here without creating an account.
                    callback.onImapSuccessWithData(Preconditions.checkNotNull(params.getLogin()), error);
                    return;
                }
                // createAccount must finish first, because saveAccount needs the account it
                // returns along with the same params.
                MasterAccount masterAccount = callback.createAccount(params);
                callback.saveAccount(masterAccount, params);
            } catch (GimapAuthException ex) {
                // Details take precedence, and nothing else is reported or posted for this
                // exception.
                if (ex.details != null) {
                    callback.onImapSuccessWithData(Preconditions.checkNotNull(params.getLogin()), ex.details);
                    return;
                }
                // The server pair is reported in addition to the message-based classification
                // below, not instead of it.
                if (ex.serverPair != null) {
                    callback.onImapErrorDetails(ex.serverPair);
                }
                CalendarType oauthError = CalendarType.fromMessage(ex.getMessage());
                // SMTP_INCOMPLETE_PARAMS triggers no callback, but the DomikError below is still
                // posted.
                if (oauthError == CalendarType.SMTP_INCOMPLETE_PARAMS) {
                    // ignore it
                } else if (oauthError != null) {
                    callback.onImapError(oauthError);
                } else {
                    // A message that matches no CalendarType falls through to the generic onError.
                    callback.onError(ex);
                }
                messages.postValue(new DomikError(ex.getMessage(), ex));
            } catch (IOException e) {
                callback.onError(e);
                messages.postValue(new DomikError("network error", e));
            } catch (Throwable e) {
                callback.onError(e);
                messages.postValue(new DomikError(CalendarType.UNKNOWN_ERROR.errorMessage, e));
            }
            // Reached after success or any caught error, but not after the early returns above.
            isLoading.postValue(false);
        }));
    }

    public interface ImapLoginCallback {
        MasterAccount createAccount(final EventType params);

        void onImapError(CalendarType e);

        void onImapErrorDetails(GimapAuthException.ServerPair serverPair);

        void saveAccount(final MasterAccount account, final EventType result) throws JSONException;

        void onError(Throwable error);

        void onImapSuccessWithData(String login, ErrorHandler error);
    }
}
