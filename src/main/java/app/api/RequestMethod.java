package app.api;

import Ji.b_2;

/**
 * Adding or reordering constants changes ordinals and the values() order.
 */
public enum RequestMethod {
    GET,
    DELETE,
    HEAD,
    OPTIONS,
    PATCH,
    POST,
    PUT;

    private static final Ji.a_2 entries = b_2.a(values());
}
