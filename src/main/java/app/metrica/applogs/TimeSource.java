package app.metrica.applogs;

import kotlin.coroutines.Continuation;

/**
 * delay and sleep take milliseconds; every call resumes through cont.
 */
public interface TimeSource {
    Object delay(long timeMillis, Continuation cont);

    Object now(Continuation cont);

    Object sleep(long timeMillis, Continuation cont);
}
