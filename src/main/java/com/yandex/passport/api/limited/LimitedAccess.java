/*
 * Interface with no methods; implementing it adds no obligations and only marks the type.
 */
package com.yandex.passport.api.limited;

public interface LimitedAccess {
}
