/*
 * Interface pairing a client id with its secret, both returned as plain strings by the
 * implementor.
 */
package com.yandex.passport.common.common;

public interface ClientInfo {

    String getClientId();

    String getClientSecret();

}
