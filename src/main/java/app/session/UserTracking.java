/*
 * Builds a one-entry map under the key user_uid holding the user id as text, or unknown when the
 * id is null.
 */
package app.session;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import java.util.Map;

public abstract class UserTracking {
    public static final Map<String, Object> userParams(Long userId) {
        String uid;
        if (userId == null || (uid = userId.toString()) == null) {
            uid = "unknown";
        }
        return MapsKt.mapOf(TuplesKt.to("user_uid", uid));
    }
}
