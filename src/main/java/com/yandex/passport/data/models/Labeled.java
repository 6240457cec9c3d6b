/*
 * Lets a type expose a String label through a single getter.
 */
package com.yandex.passport.data.models;

public interface Labeled {
    String getLabel();
}
