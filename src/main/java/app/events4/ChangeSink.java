package app.events4;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import java.util.Map;

public interface ChangeSink {
    abstract class Defaults {

        /**
         * Bit 16 of mask marks map, the fifth argument, as defaulted. Other bits are ignored, so
         * the other arguments pass through unchanged.
         */
        public static Object postChanges$default(
                ChangeSink changeSink,
                String databaseId, DatabaseUpdate databaseUpdate, String collectionId, Long revision,
                Map map,
                Continuation continuation,
                int mask, Object handler) {
            // A non-null handler always throws before any default is applied.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postChanges");
            }
            if ((mask & 16) != 0) {
                map = MapsKt.emptyMap();
            }
            return changeSink.postChanges(databaseId, databaseUpdate, collectionId, revision, map, continuation);
        }
    }

    Object postChanges(String databaseId, DatabaseUpdate databaseUpdate, String collectionId, Long revision,
                       Map map, Continuation continuation);
}
