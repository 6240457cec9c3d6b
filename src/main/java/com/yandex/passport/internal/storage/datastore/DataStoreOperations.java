package com.yandex.passport.internal.storage.datastore;

import kotlin.coroutines.Continuation;

/**
 * Every operation takes the continuation parameter last and returns Object, so callers must cast
 * results.
 */
public interface DataStoreOperations {

    Object get(androidx.datastore.preferences.core.Preferences.Key key, Continuation continuation);

    Object put(androidx.datastore.preferences.core.Preferences.Key key, Object value, Continuation continuation);

    Object apply(PreferenceRequest preferenceRequest, Continuation continuation);
}
