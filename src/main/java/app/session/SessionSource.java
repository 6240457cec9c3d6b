/*
 * A session contract keyed by uid: it returns a token per uid, exposes session id and account as
 * StateFlows, loads or updates a session in suspend calls and resets synchronously.
 */
package app.session;

import kotlin.coroutines.Continuation;

import api.query.CurrentAccount;

import kotlinx.coroutines.flow.StateFlow;

public interface SessionSource {
    String getToken(long uid);

    StateFlow<Long> getSessionStateOf();

    StateFlow<CurrentAccount> getUserStateOf();

    Object loadSessionFor(long uid, Continuation continuation);

    void reset();

    Object updateSessionFor(long uid, String login, String password, Continuation continuation);
}
