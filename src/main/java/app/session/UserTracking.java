package app.session;

import collections.MapUtils;

import tuples.TuplesKt;

import java.util.Map;

public abstract class UserTracking {
    public static final Map userParams(Long userId) {
        String uid;
        // A null id is reported as "unknown" under the user_uid key.
        if (userId == null || (uid = userId.toString()) == null) {
            uid = "unknown";
        }
        return MapUtils.mapOf(TuplesKt.to("user_uid", uid));
    }
}
