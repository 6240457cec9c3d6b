/*
 * Gives access to a BouncerStore, the type BouncerViewModelFactory builds, through getModel().
 */
package com.yandex.passport.internal.ui.bouncer.model;

public interface BouncerModelHolder {
    BouncerStore getModel();
}
