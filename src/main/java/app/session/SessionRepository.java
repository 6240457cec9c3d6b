package app.session;

import kotlin.coroutines.Continuation;

import api.query.AccountEnv;

import kotlinx.coroutines.flow.StateFlow;

/**
 * State is exposed as StateFlows. Asynchronous operations take a Continuation last and return an
 * untyped Object.
 */
public interface SessionRepository {
    Object clear(Continuation continuation);

    StateFlow getLoadState();

    StateFlow getSessionState();

    StateFlow getUserState();

    boolean isLoggedIn();

    Object loadSession(long uid, Continuation continuation);

    Object register(long uid, String login, String password, Continuation continuation);

    void refresh();

    Object updateSession(long uid, AccountEnv env, Continuation continuation);
}
