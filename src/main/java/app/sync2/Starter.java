package app.sync2;

import Hi.Continuation;

public interface Starter {

    void start();

    /**
     * Unlike start, sync takes a Continuation and returns an Object result.
     */
    Object sync(Continuation cont);
}
