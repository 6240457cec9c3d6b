/*
 * Holds a boxed, possibly null Integer value next to int minimum and maximum bounds.
 */
package com.yandex.passport.sloth.ui.dependencies;

public interface ValueHolder {
    void setValue(Integer value);

    Integer getValue();

    int getMinimum();

    int getMaximum();
}
