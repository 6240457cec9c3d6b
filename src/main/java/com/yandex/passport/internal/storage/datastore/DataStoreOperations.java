package com.yandex.passport.internal.storage.datastore;

import Hi.f_2;

/**
 * Every operation takes the continuation parameter last and returns Object, so callers must cast
 * results.
 */
public interface DataStoreOperations {

    Object get(S1.f_2.a_2 key, f_2 continuation);

    Object put(S1.f_2.a_2 key, Object value, f_2 continuation);

    Object apply(PreferenceRequest preferenceRequest, f_2 continuation);
}
