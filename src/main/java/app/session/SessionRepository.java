/*
 * A contract for signed-in accounts: suspend calls clear, load, register and update a session by
 * uid, each taking a Continuation and returning Object. StateFlows publish the loaded account
 * list, the session id and the current account; isLoggedIn and refresh are synchronous.
 */
package app.session;

import kotlin.coroutines.Continuation;

import api.query.AccountEnv;
import api.query.CurrentAccount;
import api.query.PassportAccount;
import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

public interface SessionRepository {
    Object clear(Continuation continuation);

    StateFlow<List<PassportAccount>> getLoadState();

    StateFlow<Long> getSessionState();

    StateFlow<CurrentAccount> getUserState();

    boolean isLoggedIn();

    Object loadSession(long uid, Continuation continuation);

    Object register(long uid, String login, String password, Continuation continuation);

    void refresh();

    Object updateSession(long uid, AccountEnv env, Continuation continuation);
}
