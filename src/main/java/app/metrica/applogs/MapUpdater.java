package app.metrica.applogs;

import kotlin.coroutines.Continuation;

import java.util.Map;

public interface MapUpdater {
    /**
     * oldKey is boxed and may be null; amount is always a primitive.
     */
    Object update(Long oldKey, long amount, Map map, Continuation cont);
}
