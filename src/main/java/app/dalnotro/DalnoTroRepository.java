/*
 * Suspending contract for syncing events and checking whether a week is synced in a given time
 * zone. Each method takes a Continuation and returns Object, following Kotlin's suspend calling
 * convention. The static $default helpers fill in omitted trailing arguments, using bit 4 of the
 * mask for the third parameter, and then call the instance method.
 */
package app.dalnotro;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.datetime.TimeZone;

import java.util.Collection;

public interface DalnoTroRepository {
    Object isWeekSynced(int day, TimeZone zoneId, long j, Continuation<? super Boolean> continuation);

    Object syncEvents(Collection<Integer> collection, TimeZone zoneId, boolean z, Continuation<? super Unit> continuation);

    Object syncWeekEvents(int day, TimeZone zoneId, boolean z, Continuation<? super Unit> continuation);

    public static Object syncWeekEvents$default(DalnoTroRepository dalnoTroRepository, int i, TimeZone zoneId, boolean z, Continuation<? super Unit> continuation, int i2, Object obj) {
        // A non-null last argument marks a super call with defaults, which this target rejects.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: syncWeekEvents");
        }
        // Mask bit 4 means z was omitted. For example, i2 = 4 becomes syncWeekEvents(i, zoneId,
        // false, continuation).
        if ((i2 & 4) != 0) {
            z = false;
        }
        return dalnoTroRepository.syncWeekEvents(i, zoneId, z, continuation);
    }

    public static Object isWeekSynced$default(DalnoTroRepository dalnoTroRepository, int i, TimeZone zoneId, long j, Continuation<? super Boolean> continuation, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isWeekSynced");
        }
        if ((i2 & 4) != 0) {
            // Mask bit 4 means j was omitted, so it becomes 300000. With i2 = 0 the caller's j is
            // kept.
            j = 300000;
        }
        return dalnoTroRepository.isWeekSynced(i, zoneId, j, continuation);
    }
}
