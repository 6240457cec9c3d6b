/*
 * Names the two navigation actions, going back and cancelling.
 */
package com.yandex.passport.sloth.ui;

public enum NavigationAction {
    BACK,
    CANCEL
}
