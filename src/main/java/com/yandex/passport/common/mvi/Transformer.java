/*
 * Single-method mapping from one From value to one To value.
 */
package com.yandex.passport.common.mvi;

public interface Transformer<From, To> {

    To transform(From from);
}
