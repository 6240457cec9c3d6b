/*
 * Declares four consent states; their declaration order fixes each ordinal().
 */
package com.yandex.passport.internal.network.response;

public enum ConsentStatus {

    UNKNOWN,
    DENIED,
    ALLOWED,
    LINKED

}
