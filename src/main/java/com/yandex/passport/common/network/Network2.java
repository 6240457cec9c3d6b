/*
 * Stateless singleton: the private constructor leaves instance as the only object of this type.
 */
package com.yandex.passport.common.network;

public final class Network2 {
    public static final Network2 instance = new Network2();

    private Network2() {
    }
}
