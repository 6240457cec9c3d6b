package app.netcache;

import Hi.Continuation;

import java.util.List;

public interface ListProcessor {
    /**
     * Takes a raw List, so this signature fixes no element type.
     */
    Object process(List list, Continuation cont);
}
