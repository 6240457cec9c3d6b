package com.yandex.passport.internal.database.auth_cookie;

import com.yandex.passport.internal.entities.Uid;

/**
 * Database access interface for the auth cookies storage.
 */
public interface AuthCookieDao {
    /**
     * Insert a cookie for specific uid into database.
     *
     * @param entity auth cookie
     */
    void insert(AuthCookieEntity entity);

    /**
     * Delete cookies for specified uid.
     *
     * @param uid account uid
     * @return number of deleted rows
     */
    int delete(Uid uid);

    /**
     * Get cookie for specified uid.
     *
     * @param uid account uid
     * @return cookies, or null if there are none
     */
    AuthCookieEntity get(Uid uid);
}
