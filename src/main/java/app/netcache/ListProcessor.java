package app.netcache;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ListProcessor {
    /**
     * Suspending: the settings of the given users' e-mails, as far as they are known.
     */
    Object process(List<String> list, Continuation<? super List<UserSettings>> cont);
}
